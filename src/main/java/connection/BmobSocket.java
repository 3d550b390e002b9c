package connection;

import callback.DisconnectListener;

import com.bmob.utils.BmobLog;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import handler.SocketMessageHandler;
import packet.PacketWriter;

/**
 * The long connection to the file service. A reader thread hands every packet it reads to the handler;
 * the disconnect listeners are told when the socket closes.
 */
public final class BmobSocket implements SocketConnection, net.SocketClient {
	private final Socket socket;
	private final List<DisconnectListener> disconnectListeners = new CopyOnWriteArrayList<DisconnectListener>();
	private volatile SocketMessageHandler handler;

	BmobSocket(Socket socket) {
		this.socket = socket;
	}

	@Override
	public boolean isConnected() {
		return socket.isConnected() && !socket.isClosed();
	}

	public void addDisconnectListener(DisconnectListener listener) {
		disconnectListeners.add(listener);
	}

	@Override
	public void setHandler(SocketMessageHandler handler) {
		// Reading starts with the first handler, so no reply is read before there is one to take it.
		boolean first = this.handler == null;
		this.handler = handler;
		if (first) {
			new ReaderThread().start();
		}
	}

	/**
	 * Sends a code: the bytes of a packet carried one per char.
	 */
	@Override
	public void send(String code) {
		write(code.getBytes(StandardCharsets.ISO_8859_1));
	}

	@Override
	public void send(ByteBuffer buffer) {
		byte[] bytes = new byte[buffer.remaining()];
		buffer.get(bytes);
		write(bytes);
	}

	private synchronized void write(byte[] bytes) {
		try {
			OutputStream out = socket.getOutputStream();
			out.write(bytes);
			out.flush();
		} catch (IOException e) {
			BmobLog.i("send failed: " + e);
			close();
		}
	}

	public void close() {
		try {
			socket.close();
		} catch (IOException e) {
		}
	}

	final class ReaderThread extends Thread {
		@Override
		public void run() {
			try {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				while (true) {
					handler.handle(PacketWriter.read(in));
				}
			} catch (IOException e) {
				close();
				for (DisconnectListener listener : disconnectListeners) {
					listener.onDisconnected();
				}
			}
		}
	}
}
