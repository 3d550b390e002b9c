/*
 * Wraps the given command byte as a one-byte payload and sends it with sendFrame under the
 * caller's session number.
 */
package com.draroren.connectivity.protocol.notify;

import com.draroren.connectivity.protocol.PacketSender;

public class AckHelper extends BaseHelper{
	public AckHelper(PacketSender protocol) {
		super(protocol);
	}

    public void sendAck(int session, byte cmd) {
        byte[] data = new byte[] { cmd };
        protocol.sendFrame(session, (byte) 46, (byte) 0x00, data);
    }
}
