/*
 * Turns the Bluetooth adapter on if needed, then hands control back to BluetoothHeadsetManager. It
 * is posted to the manager's handler, so the waiting below blocks that handler thread, and the
 * message it sends is handled only after run returns.
 */
package com.draroren.connectivity.bluetooth;

import android.bluetooth.BluetoothAdapter;

import com.draroren.connectivity.util.Logger;

class BluetoothEnableTask implements Runnable {
    final BluetoothHeadsetManager owner;

    BluetoothEnableTask(BluetoothHeadsetManager manager) {
        owner = manager;
    }

    @Override
    public void run() {
        BluetoothAdapter mBTAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!mBTAdapter.isEnabled()) {
            Logger.debug(BluetoothHeadsetManager.TAG2, "bluetooth is not enabled.");
            mBTAdapter.enable();
            int retry = 0;
            try {
                // wait up to 15 seconds for the adapter to turn on
                while (mBTAdapter.getState() != BluetoothAdapter.STATE_ON && retry < 5 * 3) {
                    retry += 1;
                    Thread.sleep(1000);
                }
                // One more second after the loop, so the whole wait can reach 16 seconds. An
                // interrupt skips the rest and falls through to the state check.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (mBTAdapter.getState() == BluetoothAdapter.STATE_ON) {
            Logger.debug(BluetoothHeadsetManager.TAG2, "bluetooth is ON.");
            Logger.debug(BluetoothHeadsetManager.TAG2, "send STATE_CONNECTIONLOST to mHandler");
            // In ConnectStateHandler, arg1 8 reports loss and calls reconnect. The profile proxies
            // are then registered on this thread.
            owner.handler.obtainMessage(ConnectStateHandler.MESSAGE_STATE_CHANGE, 8, -1).sendToTarget();
            owner.registerProfileProxies();
        } else {
            Logger.warn(BluetoothHeadsetManager.TAG2, "bluetooth is OFF.");
        }
    }
}
