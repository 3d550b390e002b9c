package constant;

/**
 * A kind of file the service stores, with its code and file suffix.
 */
public final class FileType {
	public final int code;
	public final String suffix;

	FileType(int code, String suffix) {
		this.code = code;
		this.suffix = suffix;
	}
}
