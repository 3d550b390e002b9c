package net;

import java.nio.ByteBuffer;

/**
 * A connection that packets are written to.
 */
public interface SocketClient {
	boolean isConnected();

	void send(ByteBuffer buffer);
}
