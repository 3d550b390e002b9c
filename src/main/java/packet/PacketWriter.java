package packet;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import constant.PacketType;

/**
 * A file-service packet: 2-byte sequence number, 1-byte packet type, 4-byte body length, body.
 */
public final class PacketWriter {
	public static final int HEADER_LENGTH = 7;
	private final short seq;
	private final PacketType type;
	private final byte[] body;

	public PacketWriter(short seq, PacketType type, byte[] body) {
		this.seq = seq;
		this.type = type;
		this.body = body == null ? new byte[0] : body;
	}

	public short getSeq() {
		return seq;
	}

	public PacketType getType() {
		return type;
	}

	public byte[] getBody() {
		return body;
	}

	public ByteBuffer toByteBuffer() {
		ByteBuffer buffer = ByteBuffer.allocate(HEADER_LENGTH + body.length);
		buffer.putShort(seq).put((byte) type.getValue()).putInt(body.length).put(body);
		buffer.flip();
		return buffer;
	}

	/**
	 * Reads one packet; throws at the end of the stream.
	 */
	public static PacketWriter read(DataInputStream in) throws IOException {
		short seq = in.readShort();
		PacketType type = PacketType.valueOf(in.readUnsignedByte());
		byte[] body = new byte[in.readInt()];
		in.readFully(body);
		return new PacketWriter(seq, type, body);
	}
}
