/*
 * Runnable posted by AutoConnectTask when more than one device address is found. It passes the
 * list to the activity's showDeviceList.
 */
package com.velmevex.cmfb.dalink;

import java.util.List;

final class ShowDeviceListTask implements Runnable {
    private final List devices;
    final AutoConnectTask parent;

    ShowDeviceListTask(AutoConnectTask parent, List devices) {
        this.parent = parent;
        this.devices = devices;
    }

    @Override
    public void run() {
        parent.activity.showDeviceList(devices);
    }
}
