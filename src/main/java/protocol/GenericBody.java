package protocol;

/**
 * A body the caller has encoded itself.
 */
public class GenericBody extends RequestBody {
	private final byte[] data;

	public GenericBody(byte[] data) {
		this.data = data;
	}

	@Override
	public byte[] toBytes() {
		return data;
	}
}
