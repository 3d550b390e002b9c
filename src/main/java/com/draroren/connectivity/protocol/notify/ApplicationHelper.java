/*
 * Sends a one-byte packet carrying the application type through the inherited sender, then logs
 * the payload in hex.
 */
package com.draroren.connectivity.protocol.notify;

import com.draroren.connectivity.protocol.PacketSender;
import com.draroren.connectivity.util.ByteUtils;
import com.draroren.connectivity.util.Logger;

public class ApplicationHelper extends BaseHelper {
    private static String tag = ApplicationHelper.class.getSimpleName();

    public ApplicationHelper(PacketSender protocol) {
        super(protocol);
    }

    public void notifyApplicationStarted(byte appType) {
    	byte[] data = new byte[] { appType };
        // Logging follows the send, so an exception thrown by sendPacket skips the log line.
        protocol.sendPacket((byte) 65, (byte) 1, data);
        Logger.info(tag, "notifyApplicationStarted = " + ByteUtils.toHexString(data));
    }
}
