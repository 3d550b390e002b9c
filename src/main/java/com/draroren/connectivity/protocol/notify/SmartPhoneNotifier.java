/*
 * Builds phone-description payloads and sends each under command 0x37 through the inherited
 * protocol sender. The first byte of every payload is a sub-ID: 0x01 for type, 0x00 for resolution
 * and 0x02 for model. Each method sends its array first and then logs it in hex.
 */
package com.draroren.connectivity.protocol.notify;

import android.util.Log;

import com.draroren.connectivity.protocol.PacketSender;
import com.draroren.connectivity.util.ByteUtils;

public class SmartPhoneNotifier extends BaseHelper {
    private static String tag = SmartPhoneNotifier.class.getSimpleName();

    public SmartPhoneNotifier(PacketSender protocol) {
        super(protocol);
    }

    public void notifyPhoneType(){
        // The payload is fixed and takes no arguments.
        byte[] data = new byte[]{0x01,0x00};
        protocol.sendPacket((byte) 0x37, (byte)0x01, data);
        Log.d(tag, "notifySmartPhoneType = "
                + ByteUtils.toHexString(data));
    }

    /**
     * After sub-ID 0x00, width and height go as 16-bit big-endian; 1920 becomes 0x07 0x80.
     */
    public void notifyResolution(int width,int height){
        // Bits above 0xFFFF in width or height are dropped.
        byte[] data = new byte[]{0x00,
                (byte) (width>>8),
                (byte) width,
                (byte) (height>>8),
                (byte) height
        };
        protocol.sendPacket((byte) 0x37, (byte)0x01, data);
        Log.d(tag, "notifySmartPhoneResolution = "
                + ByteUtils.toHexString(data));
    }

    public void notifyPhoneModel(String value){
        // Uses the default charset with no length cap. A null value throws out of this method.
        byte[] val = value.getBytes();
        // The length is one sub-ID byte plus the encoded text, so "abc" on a UTF-8 default gives
        // 02 61 62 63.
        byte[] data = new byte[1+val.length];
        data[0] = 0x02;
        System.arraycopy(val,0,data,1, data.length-1);

        protocol.sendPacket((byte) 0x37, (byte)0x01, data);
        Log.d(tag, "notifySmartPhoneModel = "
                + ByteUtils.toHexString(data));
    }
}
