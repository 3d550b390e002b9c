/*
 * Receives the headset profile proxy requested in the BluetoothConnector constructor. It sets the
 * connector's headset field when the service connects and clears it when the service disconnects;
 * other profiles are ignored.
 */
package com.draroren.connectivity.bluetooth2;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

class ProfileListener implements
        android.bluetooth.BluetoothProfile.ServiceListener {

    final BluetoothConnector owner;

    ProfileListener(BluetoothConnector owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        if (profile == BluetoothProfile.HEADSET) {
            owner.headset = (BluetoothHeadset) proxy;
        }
    }

    @Override
    public void onServiceDisconnected(int profile) {
        if (profile == BluetoothProfile.HEADSET) {
            owner.headset = null;
        }
    }

}
