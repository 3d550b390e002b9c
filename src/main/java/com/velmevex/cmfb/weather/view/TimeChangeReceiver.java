/*
 * Refreshes a TimeLayout's displayed time on every broadcast it receives, ignoring the intent's
 * action and extras; which broadcasts arrive depends on where it is registered.
 */
package com.velmevex.cmfb.weather.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TimeChangeReceiver extends BroadcastReceiver {
    /** the widget */
    final TimeLayout layout;
    
    /**
     * Construct an instance.
     * @param widget  the widget
     */
    TimeChangeReceiver(TimeLayout widget) {
        layout = widget;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        layout.updateTime();
    }
}
