/*
 * Builds navigation payloads, each led by a fixed marker byte, and sends them with sendPacket and
 * first argument 63. Distances are split into a 24-bit big-endian integer part plus one byte
 * holding the first decimal digit. Strings go out as UTF-8; notifyRoadName caps its payload at 255
 * bytes, while notifyDestination copies the whole string. The string and TTS methods catch any
 * exception and log it instead of sending.
 */
package com.draroren.connectivity.protocol.notify;

import com.draroren.connectivity.protocol.PacketSender;
import com.draroren.connectivity.util.ByteUtils;
import com.draroren.connectivity.util.Logger;

public class NaviCtlHelper extends BaseHelper {
    private static String tag = NaviCtlHelper.class.getSimpleName();

    public NaviCtlHelper(PacketSender protocol) {
        super(protocol);
    }

    public void notifyDestDistance(float distance, int unit) {
        // Negative distances send nothing; NaN passes this test because every comparison with NaN
        // is false, and then casts to 0.
        if (!(distance < 0)) {
            // Example: 1234.56 gives distanceInt 1234, written 00 04 D2, and the tenths byte
            // (int)(12345.6-12340)=5; integer parts above 16777215 lose their high bits.
            int distanceInt = (int) distance;
            byte[] data = new byte[] { 
                    0,
                    (byte) unit,
                    (byte) (distanceInt >> 16), 
                    (byte) (distanceInt >> 8), 
                    (byte) distanceInt,
                    (byte) (int) ((distance * 10) - distanceInt * 10) 
            };
            protocol.sendPacket((byte) 63, (byte) 0, data);
            Logger.debug(tag, "notifyDestDistance = " + ByteUtils.toHexString(data));
        }
    }

    public void notifyCompass(int compassValue) {
        byte[] data = new byte[] { 0x03, (byte) compassValue };
        protocol.sendPacket((byte) 63, (byte) 0, data);
        Logger.debug(tag, "notifyCompass = " + ByteUtils.toHexString(data));
    }

    public void notifyNavigateState(int state, int Speed) {
        byte[] data = new byte[] { 0x01, (byte) state, (byte) Speed };
        protocol.sendPacket((byte) 63, (byte) 0, data);
        Logger.debug(tag, "notifyNavigateState = " + ByteUtils.toHexString(data));
    }

    public void notifyBifurcationPoint(int turninsttype,int remdis,int unit, float distance, int turnIndex) {
        // Same distance encoding as notifyDestDistance but with no negative check; remdis goes two
        // bytes big-endian before the unit and turn index.
        int distanceInt = (int) distance;
        byte[] data = new byte[] { 
                0x02,
                (byte) turninsttype, 
                (byte) (remdis >> 8), 
                (byte) remdis, 
                (byte) unit,
                (byte) turnIndex,
                (byte) (distanceInt >> 16),  
                (byte) (distanceInt >> 8), 
                (byte) distanceInt,
                (byte) (int) ((distance * 10) - distanceInt * 10) 
        };
        protocol.sendPacket((byte) 63, (byte) 0, data);
        Logger.debug(tag, "notifyBifurCationPoint = " + ByteUtils.toHexString(data));
    }

    public void notifyDestination(int result, String currentState) {
        try {
            byte[] msg_data = currentState.getBytes("utf-8");
            // No length cap here: the payload is two header bytes plus the full UTF-8 string.
            byte[] data = new byte[msg_data.length + 2];
            data[0] = 0x05;
            data[1] = (byte) result;
            System.arraycopy(msg_data, 0, data, 2, msg_data.length);
            // Sent with second argument 1, while the distance, compass, state, turn and road-name
            // messages use 0.
            protocol.sendPacket((byte) 63, (byte) 1, data);
            Logger.debug(tag, "notifyDestination = " + ByteUtils.toHexString(data));
        } catch (Exception e) {
            Logger.error(tag, "notifyDestination", e);
        }
    }

    public void notifyRoadName(String msg) {
        try {
            byte[] msg_data = msg.getBytes("utf-8");
            // Marker plus at most 254 name bytes; longer names are cut to fit 255.
            byte[] data = new byte[msg_data.length > 254 ? 255 : (msg_data.length + 1)];
            data[0] = 0x04;
            System.arraycopy(msg_data, 0, data, 1, (data.length - 1));
            protocol.sendPacket((byte) 63, (byte) 0, data);
            Logger.debug(tag, "notifyRoadName = " + ByteUtils.toHexString(data));
        } catch (Exception e) {
            Logger.error(tag, "发送导航道路名称", e);
        }
    }

    public void notifyTTSPlayState(int result) {
        try {
        	byte[] data = new byte[] {
        			0x06,
        			(byte) result
        	};
            protocol.sendPacket((byte) 63, (byte) 1, data);
            Logger.debug(tag, "notifyTTSPlayState = " + ByteUtils.toHexString(data));
        } catch (Exception e) {
            Logger.error(tag, "notifyTTSPlayState", e);
        }
    }
}
