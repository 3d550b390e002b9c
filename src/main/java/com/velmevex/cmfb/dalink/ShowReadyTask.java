/*
 * Runnable that removes the progress view, sets the status button image, and shows alert type 3,
 * which ActionClickListener maps to toggleBluetooth.
 */
package com.velmevex.cmfb.dalink;

final class ShowReadyTask implements Runnable {
    final CarActivity activity;

    ShowReadyTask(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissProgress();
        activity.statusButton.setImageResource(R.drawable.go);
        activity.showAlert(activity.getString(R.string.dq), 3);
    }
}
