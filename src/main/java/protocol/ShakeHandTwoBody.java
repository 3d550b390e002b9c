package protocol;

public final class ShakeHandTwoBody extends RequestBody {
	private final Object[] fields;

	public ShakeHandTwoBody(String keyCode, String version, String deviceType, String sn, String imei) {
		fields = new Object[] { keyCode, version, deviceType, sn, imei };
	}

	@Override
	public byte[] toBytes() {
		return encode(fields);
	}
}
