/*
 * Wraps BNavigatorActivity.startGuidance as a Runnable, so guidance can be started from whatever
 * handler or executor runs this task.
 */
package com.velmevex.cmfb.navigation;

/**
 * 执行startGuidance的Task
 */
class BNavigatorRefreshRunnable implements Runnable {

    final BNavigatorActivity activity;

    BNavigatorRefreshRunnable(BNavigatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startGuidance();
    }
}
