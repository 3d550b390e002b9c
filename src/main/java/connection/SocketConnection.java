package connection;

import handler.SocketMessageHandler;

/**
 * An open connection to the file service: sends a code or a packet, and hands what it reads to a handler.
 */
public interface SocketConnection {
	void send(String code);

	void setHandler(SocketMessageHandler handler);
}
