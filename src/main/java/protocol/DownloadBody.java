package protocol;

public final class DownloadBody extends RequestBody {
	private final String path;
	private final int length;
	private byte type;

	public DownloadBody(String path, int length) {
		this.path = path;
		this.length = length;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public String getPath() {
		return path;
	}

	/**
	 * Server file name, download type (0 first, 1 resume) and the bytes already stored.
	 */
	@Override
	public byte[] toBytes() {
		return encode(path, (int) type, type == 0 ? 0 : length);
	}
}
