package com.velmevex.cmfb.dalink;

/**
 * Five seconds after the link came up the car must show the phone's screen, else the connect
 * counts as failed.
 */
final class PostConnectCheckTask implements Runnable {
    final CarActivity activity;

    PostConnectCheckTask(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (BluetoothManager.getInstance().isConnected() && !BluetoothManager.getInstance().isReady()) {
            activity.onConnectFailed();
        }
    }
}
