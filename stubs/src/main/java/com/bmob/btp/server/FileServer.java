// Stand-in for the backend's file service (can't be had): a small TCP server on 127.0.0.1 that speaks the
// packet format of the app's file client (packet.PacketWriter), checks both encrypted handshakes, and
// stores, serves and deletes files in a folder. Replies: same sequence number and type, body = result code
// byte (0 success) + the reply's fields, or + a message.
package com.bmob.btp.server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.UUID;

import constant.CipherType;
import constant.PacketType;
import crypto.CipherUtil;
import packet.PacketWriter;

public class FileServer {
	private final ServerSocket server;
	private final File folder;

	public FileServer(File folder) throws IOException {
		this.folder = folder;
		folder.mkdirs();
		server = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
		Thread accept = new Thread() {
			@Override
			public void run() {
				try {
					while (true) {
						new Connection(server.accept()).start();
					}
				} catch (IOException e) {
					// closed
				}
			}
		};
		accept.setDaemon(true);
		accept.start();
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public void close() throws IOException {
		server.close();
	}

	final class Connection extends Thread {
		private final Socket socket;
		private String keyCode;
		private boolean trusted;

		Connection(Socket socket) {
			this.socket = socket;
			setDaemon(true);
		}

		@Override
		public void run() {
			try {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				while (true) {
					PacketWriter packet = PacketWriter.read(in);
					byte[] reply;
					try {
						reply = answer(packet);
					} catch (IOException | RuntimeException e) {
						reply = reply(9, "bad request: " + e);
					}
					ByteBuffer out = new PacketWriter(packet.getSeq(), packet.getType(), reply).toByteBuffer();
					socket.getOutputStream().write(out.array(), 0, out.limit());
				}
			} catch (IOException e) {
				try {
					socket.close();
				} catch (IOException ignored) {
				}
			}
		}

		private byte[] answer(PacketWriter packet) throws IOException {
			byte[] body = packet.getBody();
			switch (packet.getType()) {
			case ShakeHands_One: {
				// DES key: sequence number, type byte, then 1s
				byte[] key = { (byte) (packet.getSeq() >> 8), (byte) packet.getSeq(), 1, 1, 1, 1, 1, 1 };
				DataInputStream fields = openFrame(body, key);
				if (fields == null) {
					return reply(1, "first handshake could not be read");
				}
				fields.readLong();
				keyCode = UUID.randomUUID().toString();
				return reply(0, keyCode);
			}
			case ShakeHands_Two: {
				// DES key: sequence number, type byte, 1, the first four bytes of the frame's AES key
				byte[] key = { (byte) (packet.getSeq() >> 8), (byte) packet.getSeq(), 2, 1, body[1], body[2],
						body[3], body[4] };
				DataInputStream fields = openFrame(body, key);
				if (fields == null || keyCode == null || !keyCode.equals(fields.readUTF())) {
					return reply(2, "second handshake rejected");
				}
				trusted = true;
				return new byte[] { 0 };
			}
			default:
			}
			if (!trusted) {
				return reply(3, "handshake first");
			}
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(body));
			switch (packet.getType()) {
			case UpLoad: {
				in.readByte();
				String name = in.readUTF();
				long size = in.readLong();
				in.readInt();
				byte[] content = new byte[in.readInt()];
				in.readFully(content);
				if (content.length != size) {
					return reply(6, "size does not match");
				}
				Files.write(file(name).toPath(), content);
				return reply(0, url(name));
			}
			case Download: {
				in.readByte();
				File file = file(in.readUTF());
				in.readInt();
				int offset = in.readInt();
				if (!file.isFile()) {
					return reply(4, "no such file");
				}
				byte[] content = Files.readAllBytes(file.toPath());
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				DataOutputStream out = new DataOutputStream(bytes);
				out.writeByte(0);
				out.writeInt(content.length - offset);
				out.write(content, offset, content.length - offset);
				return bytes.toByteArray();
			}
			case GetBusiData: {
				int type = in.readUnsignedShort();
				if (type == 0) {
					return reply(0, "127.0.0.1:" + getPort());
				}
				if (type == 7 || type == 8) {
					String name = in.readUTF();
					File file = file(name);
					if (!file.isFile()) {
						return reply(4, "no such file");
					}
					if (type == 7) {
						return reply(0, url(name));
					}
					return file.delete() ? new byte[] { 0 } : reply(5, "could not delete");
				}
				return reply(7, "business type " + type + " is not offered");
			}
			default:
				return reply(7, "packet type " + packet.getType() + " is not offered");
			}
		}
	}

	/**
	 * A handshake frame: type byte, 16-byte AES key, payload encrypted with DES then with that AES key.
	 */
	static DataInputStream openFrame(byte[] frame, byte[] desKey) {
		byte[] aesKey = Arrays.copyOfRange(frame, 1, 17);
		byte[] des = CipherUtil.decrypt(Arrays.copyOfRange(frame, 17, frame.length), aesKey, CipherType.AES);
		byte[] plain = des == null ? null : CipherUtil.decrypt(des, desKey, CipherType.DES);
		return plain == null ? null : new DataInputStream(new ByteArrayInputStream(plain));
	}

	private File file(String name) {
		return new File(folder, new File(name).getName());
	}

	private String url(String name) {
		return "http://127.0.0.1:" + getPort() + "/files/" + name;
	}

	static byte[] reply(int code, String value) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(code);
		out.writeUTF(value);
		return bytes.toByteArray();
	}
}
