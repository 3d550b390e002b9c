package com.velmevex.cmfb.contacts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives com.draroren.dalink.action.STOPPED and posts the return home on the phone screen's
 * handler; after onDestroy there is no handler and nothing is posted.
 */
class StoppedReceiver extends BroadcastReceiver {
    final ActivityContacts activity;

    StoppedReceiver(ActivityContacts activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.hostView != null) {
            activity.hostView.post(activity.returnHomeRunnable);
        }
    }
}
