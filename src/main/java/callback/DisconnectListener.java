package callback;

/**
 * Told when a connection closes.
 */
public interface DisconnectListener {
	void onDisconnected();
}
