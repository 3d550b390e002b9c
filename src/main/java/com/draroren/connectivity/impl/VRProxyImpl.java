/*
 * Starts and stops voice recognition by sending the On or Off command through the
 * VoiceRecgNotifier. When a Bluetooth connection is registered in ConnectivityContext, it is also
 * told that voice is on or off.
 */
package com.draroren.connectivity.impl;

import com.draroren.connectivity.context.ConnectivityContext;
import com.draroren.connectivity.protocol.notify.HelperFactory;
import com.draroren.connectivity.protocol.notify.HelperType;
import com.draroren.connectivity.protocol.notify.VoiceRecgNotifier;
import com.draroren.connectivity.proxy.IVRCtlProxy;
import com.draroren.connectivity.proxy.enums.VoiceRecgCtlCommand;

public class VRProxyImpl implements IVRCtlProxy{
    @Override
    public void StartVR() {
        VoiceRecgNotifier notifier = (VoiceRecgNotifier) HelperFactory.getHelper(HelperType.vrhelper);
        notifier.notifyVrCtl(VoiceRecgCtlCommand.On, true, true);
        // The Bluetooth step is optional: with no connection registered, only the notifier is
        // told.
        if(ConnectivityContext.getInstance().getBluetoothConnection()!=null){
           ConnectivityContext.getInstance().getBluetoothConnection().notifyVoiceOn();
        }
    }

    @Override
    public void StopVR() {
        VoiceRecgNotifier notifier = (VoiceRecgNotifier) HelperFactory.getHelper(HelperType.vrhelper);
        notifier.notifyVrCtl(VoiceRecgCtlCommand.Off, true, true);
        // Same condition as in StartVR: the off notice reaches Bluetooth only when a connection is
        // registered.
        if(ConnectivityContext.getInstance().getBluetoothConnection()!=null){
            ConnectivityContext.getInstance().getBluetoothConnection().notifyVoiceOff();
        }
    }
}
