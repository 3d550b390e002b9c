package callback;

import connection.SocketConnection;

/**
 * Result of opening a connection: e is null when connected.
 */
public interface ConnectCallback {
	void onConnected(Exception e, SocketConnection connection);
}
