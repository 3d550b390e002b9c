/*
 * Sends voice-recognition status under command 0xA9 through the constructor's PacketSender, using
 * one of two payload shapes chosen by the type flag.
 */
package com.draroren.connectivity.protocol.notify;

import com.draroren.connectivity.protocol.PacketSender;
import com.draroren.connectivity.proxy.enums.VoiceRecgCtlCommand;
import com.draroren.connectivity.util.ByteUtils;
import com.draroren.connectivity.util.Logger;

/**
 * 语音识别
 */

public class VoiceRecgNotifier extends BaseHelper {
    private static String tag = VoiceRecgNotifier.class.getSimpleName();

    public VoiceRecgNotifier(PacketSender protocol) {
        super(protocol);
    }

    /**
     * VR Control Notify
     * @param vrctl VR Status
     * @param type true: VRHoldInput
     * false: VR Control Notify
     * @param isfail  vrctl fail status
     */
    public void notifyVrCtl(VoiceRecgCtlCommand vrctl,boolean type,boolean isfail){
        byte[] data;
        // Both branches map On to 0 and everything else, including null, to 1. The true branch
        // sends selector 0x00 and ignores isfail; the false branch sends 0x01 plus a fail byte.
        if (type){
            int status = vrctl == VoiceRecgCtlCommand.On ? 0 : 1;
            data = new byte[]{0x00,(byte) status};
        }else {
            int status = vrctl == VoiceRecgCtlCommand.On ? 0 : 1;
            int failstatus = isfail ? 1 : 0;
            data = new byte[]{0x01,(byte) status,(byte)failstatus};
        }

        protocol.sendPacket((byte) 0xA9, (byte) 0x01, data);
        Logger.debug(tag, "notifyVRCtlNotify" + " = "
                + ByteUtils.toHexString(data));
    }
}
