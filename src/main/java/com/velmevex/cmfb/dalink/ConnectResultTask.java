/*
 * Applies a Bluetooth connect result on the UI. It closes the device dialog, the progress view and
 * the alert, then clears connectBlocked.
 */
package com.velmevex.cmfb.dalink;

final class ConnectResultTask implements Runnable {
    private final boolean success;
    final CarActivity activity;

    ConnectResultTask(CarActivity activity, boolean success) {
        this.activity = activity;
        this.success = success;
    }

    @Override
    public void run() {
        if (activity.deviceDialog != null && activity.deviceDialog.isShowing()) {
            activity.deviceDialog.dismiss();
        }
        activity.dismissProgress();
        activity.dismissAlert();
        activity.connectBlocked = false;
        // On success it sets the status image, and if isReady is false it also shows alert type 5.
        // On failure it shows type 2, which ActionClickListener maps to openBluetoothSettings.
        if (success) {
            activity.statusButton.setImageResource(R.drawable.gp);
            if (!BluetoothManager.getInstance().isReady()) {
                activity.showAlert(activity.getString(R.string.dr), 5);
            }
        } else {
            activity.showAlert(activity.getString(R.string.dt), 2);
        }
    }
}
