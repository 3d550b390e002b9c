/*
 * Runnable that shows the activity's progress view with a message taken from string resources.
 */
package com.velmevex.cmfb.dalink;

final class ShowStatusTask implements Runnable {
    final CarActivity activity;

    ShowStatusTask(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showProgress(activity.getString(R.string.dv));
    }
}
