package crypto;

public final class Frame {

	private short length;
	private byte type;
	private byte[] key;
	private byte[] payload;

	public Frame(byte[] payload, byte[] key, byte type) {
		this.payload = payload;
		this.key = key;
		this.type = type;
	}

	public final byte[] getPayload() {
		return payload;
	}

	// 结构: 1字节类型 + 16字节密钥 + 数据
	public final byte[] toBytes() {
		if (this.length == 0) {
			this.length = (short) ((payload == null ? 0 : payload.length) + 1 + 16);
		}
		byte[] re = new byte[length];
		re[0] = this.type;
		for (int i = 0; i < 16; i++) {
			re[i + 1] = this.key[i];
		}
		int len = payload.length;
		for (int i = 0; i < len; i++) {
			re[i + 1 + 16] = payload[i];
		}
		return re;
	}

}
