/*
 * Runnable that makes the activity's mockView visible when it runs, and does nothing if that view
 * is null at that moment.
 */
package com.velmevex.cmfb.navigation;

import android.view.View;

/**
 * 若视图存在则将其显示
 */
class BNavigatorShowViewRunnable implements Runnable {

    final BNavigatorActivity activity;

    BNavigatorShowViewRunnable(BNavigatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // mockView is read when the task runs, not when it is built, so the check sees the field's
        // latest value.
        if (null != activity.mockView) {
            activity.mockView.setVisibility(View.VISIBLE);
        }
    }
}
