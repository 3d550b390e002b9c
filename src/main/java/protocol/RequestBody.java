package protocol;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A request body. Fields go out in order: strings as 2-byte length + UTF-8, ints as 4 bytes, longs as 8,
 * bytes as 4-byte length + bytes.
 */
public abstract class RequestBody {
	public abstract byte[] toBytes();

	protected static byte[] encode(Object... fields) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			for (Object field : fields) {
				if (field instanceof Long) {
					out.writeLong((Long) field);
				} else if (field instanceof Integer) {
					out.writeInt((Integer) field);
				} else if (field instanceof byte[]) {
					out.writeInt(((byte[]) field).length);
					out.write((byte[]) field);
				} else {
					out.writeUTF(field == null ? "" : field.toString());
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return bytes.toByteArray();
	}
}
