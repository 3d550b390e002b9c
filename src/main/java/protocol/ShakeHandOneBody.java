package protocol;

public final class ShakeHandOneBody extends RequestBody {
	private final Object[] fields;

	public ShakeHandOneBody(long timestamp, String mac, String imei, String sn, String iccId, int simState) {
		fields = new Object[] { timestamp, mac, imei, sn, iccId, simState };
	}

	@Override
	public byte[] toBytes() {
		return encode(fields);
	}
}
