/*
 * Posted by AutoConnectTask when no device address exists. It shows alert type 0, which
 * ActionClickListener maps to openBluetoothSettings.
 */
package com.velmevex.cmfb.dalink;

final class ShowNoDeviceTask implements Runnable {
    final AutoConnectTask parent;

    ShowNoDeviceTask(AutoConnectTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.showAlert(parent.activity.getString(R.string.dn), 0);
    }
}
