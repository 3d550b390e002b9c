package protocol;

public final class DeleteFileBody extends RequestBody {
	private final String fileName;

	public DeleteFileBody(String fileName) {
		this.fileName = fileName;
	}

	@Override
	public byte[] toBytes() {
		return encode(fileName);
	}
}
