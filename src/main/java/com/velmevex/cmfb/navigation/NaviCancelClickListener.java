/*
 * Whichever dialog button is pressed, calls the activity's launchSetDest with code 4.
 */
package com.velmevex.cmfb.navigation;

import android.content.DialogInterface;

class NaviCancelClickListener implements DialogInterface.OnClickListener {
    final NaviActivity activity;
    NaviCancelClickListener(NaviActivity act) {
        activity = act;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.launchSetDest(4);
    }
}
