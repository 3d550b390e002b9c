/*
 * Listens for headset connection-state broadcasts and ties the connector's automatic reconnection
 * to the headset link of the device it last connected. Broadcasts for other devices, or that
 * arrive before any device has connected, are ignored.
 */
package com.draroren.connectivity.bluetooth2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draroren.connectivity.util.Logger;

class BluetoothStateReceiver extends BroadcastReceiver {
    final BluetoothConnector owner;

    BluetoothStateReceiver(BluetoothConnector owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BluetoothDevice device = intent
                .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // A broadcast without a state extra counts as disconnected.
        int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE,
                BluetoothHeadset.STATE_DISCONNECTED);
        if (owner.connectedDevice != null && device != null) {
            // Addresses are compared case-sensitively here, while BluetoothConnector.connect
            // ignores case.
            if (owner.connectedDevice.getAddress().equals(device.getAddress())) {
                if (state == BluetoothHeadset.STATE_DISCONNECTED) {
                    Logger.debug(BluetoothConnector.TAG, "HFP Disconnected, device =" + device.getAddress());
                    owner.reconnectMode = ReconnectMode.AutoReconnectOff;
                } else if (state == BluetoothHeadset.STATE_CONNECTED) {
                    Logger.debug(BluetoothConnector.TAG, "HFP Connected, device =" + device.getAddress());
                    // A headset connection turns reconnect back on, restores the full attempt
                    // budget and dials the device. connect() still refuses the call if it comes
                    // within 2100 ms of its last accepted call.
                    owner.reconnectMode = ReconnectMode.AutoReconnectOn;
                    owner.reconnectCount = 0;
                    owner.connect(device);
                }
            }
        }
    }
}
