/*
 * Runnable that adds one more indicator to the activity's pagerIndicator each time it runs.
 */
package com.velmevex.cmfb.dalink;

final class CarRefreshTask implements Runnable {
    final CarActivity activity;

    CarRefreshTask(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pagerIndicator.addIndicator();
    }
}
