/*
 * Restarts the Bluetooth headset profiles when the default adapter reports that it is on, but only
 * while the owning context uses a Bluetooth connector. Each broadcast reads the owner's connector
 * type and connection at the time it arrives.
 */
package com.draroren.connectivity.context;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draroren.connectivity.bluetooth.BluetoothHeadsetManager;
import com.draroren.connectivity.proxy.enums.ConnectorType;

class BluetoothStateReceiver extends BroadcastReceiver {
    /**
     * Its package-private connectorType and connection fields are read on every broadcast, never
     * cached here.
     */
    final ConnectivityContext owner;

    BluetoothStateReceiver(ConnectivityContext owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Registered only for STATE_CHANGED and ACL_CONNECTED.
        if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            // Reads the adapter's live state instead of the state extra carried by the intent.
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // Profiles restart only when the adapter reaches STATE_ON. Turning-on, turning-off and
            // off states are ignored.
            if (adapter.getState() == BluetoothAdapter.STATE_ON) {
                // restart connections
                if (owner.connectorType == ConnectorType.Bluetooth) {
                    // The cast holds because the Bluetooth connector type is always paired with a
                    // BluetoothHeadsetManager connection.
                    BluetoothHeadsetManager bhm = (BluetoothHeadsetManager) owner.connection;

                    bhm.restartProfiles();
                }
            }
        } else if (intent.getAction().equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {

        } else if (intent.getAction().equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {

        }
    }

}
