/*
 * Decides what one connect request does. If a device is already connected it disconnects.
 * Otherwise it connects to the saved address, or else to the only discovered device. For zero
 * devices or for several, it posts a UI task instead.
 */
package com.velmevex.cmfb.dalink;

import java.util.List;

final class AutoConnectTask implements Runnable {
    final CarActivity activity;

    AutoConnectTask(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (BluetoothManager.getInstance().isConnected()) {
            activity.disconnectBluetooth();
            return;
        }
        // A saved address takes priority, so the device list is queried only when no address is
        // stored.
        String savedAddress = BluetoothManager.getInstance().getSavedAddress();
        if (savedAddress != null) {
            activity.connectBluetooth(savedAddress, false);
            return;
        }
        List<String> devices = BluetoothManager.getInstance().getDeviceAddresses();
        int count = devices.size();
        // Example: one address connects directly, while three addresses post ShowDeviceListTask.
        // Dialog tasks go through runOnUiThread, but connectBluetooth is called on the current
        // thread.
        if (count == 0) {
            activity.runOnUiThread(new ShowNoDeviceTask(this));
        } else if (count == 1) {
            activity.connectBluetooth(devices.get(0), false);
        } else {
            activity.runOnUiThread(new ShowDeviceListTask(this, devices));
        }
    }
}
