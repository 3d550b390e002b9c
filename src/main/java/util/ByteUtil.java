package util;

/**
 * Big-endian 2-byte forms of the sequence numbers and business types.
 */
public final class ByteUtil {
	public static byte[] toBytes(int value) {
		return new byte[] { (byte) (value >> 8), (byte) value };
	}

	public static byte[] toBytes(short value) {
		return toBytes((int) value);
	}
}
