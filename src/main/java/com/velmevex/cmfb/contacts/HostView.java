package com.velmevex.cmfb.contacts;

import android.os.Handler;

/**
 * Main-thread handler of the phone screen: the runnables it posts (list refresh, popup hide,
 * return home) touch views.
 */
class HostView extends Handler {
    final ActivityContacts activity;

    HostView(ActivityContacts activity) {
        this.activity = activity;
    }
}
