/*
 * Background thread that sleeps two seconds, then asks ConnectivityHelper to connect to the given
 * address, with the activity's connectCallback receiving the result.
 */
package com.velmevex.cmfb.dalink;

import android.os.SystemClock;

import com.draroren.connectivity.context.ConnectivityHelper;

final class BluetoothConnectThread extends Thread {
    final CarActivity activity;
    private final String address;

    BluetoothConnectThread(CarActivity activity, String address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void run() {
        SystemClock.sleep(2000L);
        ConnectivityHelper.ConnectToBluetoothDevice(address, activity.connectCallback);
    }
}
