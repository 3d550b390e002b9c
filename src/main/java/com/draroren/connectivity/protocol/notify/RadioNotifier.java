/*
 * Sends radio commands under 0x33 through the constructor's PacketSender. Selector 0x01 carries a
 * control type and a value; selector 0x02 carries a band choice.
 */
package com.draroren.connectivity.protocol.notify;

import com.draroren.connectivity.protocol.PacketSender;
import com.draroren.connectivity.proxy.enums.RadioType;
import com.draroren.connectivity.util.ByteUtils;
import com.draroren.connectivity.util.Logger;

/**
 * 广播
 */

public class RadioNotifier extends BaseHelper {
    private static String tag = RadioNotifier.class.getSimpleName();

    public RadioNotifier(PacketSender protocol) {
        super(protocol);

    }

    /**
     * 发送收音机控制
     * @param typevalue
     * @param value 频率值
     */

    public void notifyRadioCtl(int typevalue,int value){
        // Both typevalue and value are cut to their low byte, so a frequency above 255 wraps; for
        // example, 1075 arrives as 0x33.
        byte[] data = new byte[]{0x01
                ,(byte) typevalue,(byte)value
        };
        protocol.sendPacket((byte) 0x33, (byte)0x01, data);
        Logger.info(tag, "notifyRadioCtl"
                + " = " + ByteUtils.toHexString(data));
    }
    /**
     * FM/AM控制命令
     *
     * @param value
     */
    public void notifyFmAmSelect(RadioType value) {
        int status = 0;
        // am, null and any type other than fm1 or fm2 all send 0; fm1 sends 1 and fm2 sends 2.
        if (value != RadioType.am){
            if (value == RadioType.fm1){
                status =   0x01;
            }else if (value == RadioType.fm2){
                status = 0x02;
            }
        }
        byte[] data = new byte[]{0x02, (byte)status};
        protocol.sendPacket((byte) 0x33, (byte) 0x01, data);
        Logger.info(tag, "notifyFMAMSelect" + " = "
                + ByteUtils.toHexString(data));

    }



}
