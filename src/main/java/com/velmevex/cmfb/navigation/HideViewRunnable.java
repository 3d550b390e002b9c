/*
 * When run, hides the activity's mockView by setting it to GONE.
 */
package com.velmevex.cmfb.navigation;

import android.view.View;

class HideViewRunnable implements Runnable {
    final BNavigatorActivity activity;

    HideViewRunnable(BNavigatorActivity act) {
        activity = act;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // If mockView is null, nothing happens, so running this before or without the view is
        // harmless.
        if (activity.mockView != null) {
            activity.mockView.setVisibility(View.GONE);
        }
    }
}
