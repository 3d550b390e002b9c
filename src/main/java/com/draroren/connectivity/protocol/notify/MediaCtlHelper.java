/*
 * Turns a media key value into a two-byte packet, a fixed 0x01 marker then the key, sends it
 * through the inherited sender and logs it.
 */
package com.draroren.connectivity.protocol.notify;

import com.draroren.connectivity.protocol.PacketSender;
import com.draroren.connectivity.util.ByteUtils;
import com.draroren.connectivity.util.Logger;

public class MediaCtlHelper extends BaseHelper {
    private static String tag = MediaCtlHelper.class.getSimpleName();
    /**
     * Gates only the log written before sending; the hex log after sending always runs.
     */
    private static boolean debugEnabled = true;

    public MediaCtlHelper(PacketSender protocol) {
        super(protocol);
    }

    /**
     * 发送媒体中心的按键事件
     *
     * @param argument 按键值
     */
    public void notifyMediaRemoteCtl(int argument) {
        if (debugEnabled)
            Logger.debug(tag, "notifyMediaRemoteCtl key = " + argument);
        // The cast keeps only the key's low eight bits, so 256 and 0 give the same payload.
        byte[] data = new byte[] { 0x01, (byte)argument };
        protocol.sendPacket((byte) 53, (byte) 1, data);
        Logger.debug(tag, "notifyMediaRemoteCtl = " + ByteUtils.toHexString(data));
    }

}
