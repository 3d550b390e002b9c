/*
 * Runs the connector's start() on a separate named thread, so the reconnect or listen setup, which
 * may wait up to 2000 ms, does not block the caller.
 */
package com.draroren.connectivity.bluetooth2;

import com.draroren.connectivity.util.Logger;

class ConnectMonitorThread extends Thread {
    final BluetoothConnector owner;

    ConnectMonitorThread(BluetoothConnector owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Logger.info(BluetoothConnector.TAG, "BEGIN ConnectMonitor");
        // 用来实现蓝牙断线后重连
        setName("MonitorThread");
        owner.start();
    }
}
