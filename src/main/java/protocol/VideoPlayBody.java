package protocol;

public final class VideoPlayBody extends RequestBody {
	private final String path;
	private final int kind;

	public VideoPlayBody(String path, int kind) {
		this.path = path;
		this.kind = kind;
	}

	@Override
	public byte[] toBytes() {
		return encode(path, kind);
	}
}
