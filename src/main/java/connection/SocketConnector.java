package connection;

import callback.ConnectCallback;

import java.net.Socket;

/**
 * Opens connections to the file service on a worker thread.
 */
public final class SocketConnector {
	private static final SocketConnector instance = new SocketConnector();

	public static SocketConnector getInstance() {
		return instance;
	}

	public void connect(final String host, final int port, final ConnectCallback callback) {
		new Thread() {
			@Override
			public void run() {
				BmobSocket socket;
				try {
					socket = new BmobSocket(new Socket(host, port));
				} catch (Exception e) {
					callback.onConnected(e, null);
					return;
				}
				callback.onConnected(null, socket);
			}
		}.start();
	}
}
