package com.velmevex.cmfb.dalink;

/**
 * Two seconds after the link came up: the connect progress ends and the button shows the link.
 */
final class PostConnectTask implements Runnable {
    final CarActivity activity;

    PostConnectTask(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (BluetoothManager.getInstance().isConnected()) {
            activity.dismissProgress();
            activity.statusButton.setImageResource(R.drawable.gp);
        }
    }
}
