/*
 * Whichever dialog button is pressed, calls the activity's launchSetDest with code 3.
 */
package com.velmevex.cmfb.navigation;

import android.content.DialogInterface;

class NaviExitClickListener implements DialogInterface.OnClickListener {
    final NaviActivity activity;
    NaviExitClickListener(NaviActivity act) {
        activity = act;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.launchSetDest(3);
    }
}
