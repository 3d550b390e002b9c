package constant;

/**
 * The file kinds by suffix.
 */
public final class FileTypes {
	private static final FileType[] TYPES = { new FileType(1, "jpg"), new FileType(2, "png"), new FileType(3, "mp3"),
			new FileType(4, "mp4"), new FileType(5, "txt") };

	/**
	 * The kind of a path by its suffix, null if unknown.
	 */
	public static FileType getFileType(String path) {
		String suffix = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
		for (FileType type : TYPES) {
			if (type.suffix.equals(suffix)) {
				return type;
			}
		}
		return null;
	}

	public static String getSuffix(int code) {
		for (FileType type : TYPES) {
			if (type.code == code) {
				return type.suffix;
			}
		}
		return null;
	}
}
