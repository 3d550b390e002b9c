package protocol;

public final class AccessUrlBody extends RequestBody {
	private final String fileName;

	public AccessUrlBody(String fileName) {
		this.fileName = fileName;
	}

	@Override
	public byte[] toBytes() {
		return encode(fileName);
	}
}
