/*
 * Reports a voice recognition control command together with the isVR flag.
 */
package com.draroren.connectivity.protocol.listener;

import com.draroren.connectivity.proxy.enums.VoiceRecgCtlCommand;

public interface IVRStateNotifyListener {
    void VRStateChangedNotify(VoiceRecgCtlCommand command,boolean isVR);
}
