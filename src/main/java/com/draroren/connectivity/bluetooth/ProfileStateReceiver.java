/*
 * Receives the A2DP and hands-free connection-state broadcasts registered by
 * registerProfileProxies. It drops each one not about the owner's current device.
 */
package com.draroren.connectivity.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ProfileStateReceiver extends BroadcastReceiver {
    final BluetoothHeadsetManager owner;

    ProfileStateReceiver(BluetoothHeadsetManager manager) {
        owner = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The device extra names the remote device whose connection changed.
        BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0);
        // Devices are matched by address. A broadcast that arrives before setDevice, or has no
        // device extra, is ignored.
        if (owner.device == null || btDevice == null
                || owner.device.getAddress().equals(btDevice.getAddress()) == false) {
            return;
        }
        if (intent.getAction().equals(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)) {
        } else if (intent.getAction().equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
        }
    }
}
