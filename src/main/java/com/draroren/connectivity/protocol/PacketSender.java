package com.draroren.connectivity.protocol;

public interface PacketSender {

	void sendPacket(byte cmdType, byte isResponse, byte[] data);

	/**
	 * sendFrame uses the caller's sequence number; sendPacket assigns the next one.
	 */
	void sendFrame(int sequence, byte cmdType, byte isResponse, byte[] data);

}
