/*
 * Receives the profile proxy callbacks requested in registerProfileProxies and keeps the owner's
 * headset field in step with the HEADSET service. A2DP callbacks change nothing.
 */
package com.draroren.connectivity.bluetooth;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

class HeadsetServiceListener implements BluetoothProfile.ServiceListener {

    final BluetoothHeadsetManager owner;

    HeadsetServiceListener(BluetoothHeadsetManager manager) {
        owner = manager;
    }

    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        if (profile == BluetoothProfile.A2DP) {
        } else if (profile == BluetoothProfile.HEADSET) {
            // Once set, the voice methods can reach the headset; it is cleared on disconnect so
            // they stop.
            owner.headset = (BluetoothHeadset) proxy;
        }
    }

    @Override
    public void onServiceDisconnected(int profile) {
        if (profile == BluetoothProfile.A2DP) {
        } else if (profile == BluetoothProfile.HEADSET) {
            owner.headset = null;
        }
    }
}
