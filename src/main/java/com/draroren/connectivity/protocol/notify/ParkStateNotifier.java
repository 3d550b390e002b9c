/*
 * Sends a one-byte request with payload 0x00 under command 0x3B through the constructor's
 * PacketSender, and logs through android.util.Log instead of the project Logger.
 */
package com.draroren.connectivity.protocol.notify;

import android.util.Log;

import com.draroren.connectivity.protocol.PacketSender;
import com.draroren.connectivity.util.ByteUtils;

/**
 * 安全状态
 */

public class ParkStateNotifier extends BaseHelper {
    private static String tag = ParkStateNotifier.class.getSimpleName();

    public ParkStateNotifier(PacketSender protocol) {
        super(protocol);
    }

    public void requestParkState(){
        byte[] data = new byte[]{0x00};
        protocol.sendPacket((byte) 0x3B, (byte)0x01, data);
        Log.d(tag, "notifyParkStateRequest = "
                + ByteUtils.toHexString(data));
    }
}
