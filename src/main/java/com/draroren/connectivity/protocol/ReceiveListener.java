package com.draroren.connectivity.protocol;

public interface ReceiveListener
{
	/**
	 * ProtocolEngine ignores null and queues the rest for parsing.
	 */
	void onDataReceived(byte[] data);
}
