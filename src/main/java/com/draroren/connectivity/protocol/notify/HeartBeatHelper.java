/*
 * Each notifyHeartBeat call sends a fixed single zero byte through the inherited sender and logs
 * it; the class keeps no timer or state of its own.
 */
package com.draroren.connectivity.protocol.notify;

import com.draroren.connectivity.protocol.PacketSender;
import com.draroren.connectivity.util.ByteUtils;
import com.draroren.connectivity.util.Logger;

public class HeartBeatHelper extends BaseHelper {
	public HeartBeatHelper(PacketSender protocol) {
		super(protocol);
	}

    public void notifyHeartBeat() {
    	  byte[] data = new byte[] { 0x00 };
        protocol.sendPacket((byte) 47, (byte) 0, data);
        Logger.info("HeartBeatHelper", "notifyHeartBeat = " + ByteUtils.toHexString(data));
    }
}
