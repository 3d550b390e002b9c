package com.draroren.connectivity.protocol.control;

import com.draroren.connectivity.proxy.enums.VoiceRecgCtlCommand;

/**
 * Voice recognition commands from the head unit (0xA8): sub 00 asks to switch it on or off, sub 01
 * reports the result of a switch.
 */
public interface VoiceCommandListener {
    void onVoiceCommand(VoiceRecgCtlCommand cmd);

    void onVoiceCommand(VoiceRecgCtlCommand cmd, boolean result);
}
