package protocol;

public final class ThumbnailBody extends RequestBody {
	private final String fileName;
	private final int position;

	public ThumbnailBody(String fileName, int position) {
		this.fileName = fileName;
		this.position = position;
	}

	@Override
	public byte[] toBytes() {
		return encode(fileName, position);
	}
}
