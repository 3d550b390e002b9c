package com.velmevex.cmfb.contacts;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Watches the call log and loads the call-log tab again when it changes.
 */
class ContentObserverImpl extends ContentObserver {
    final ActivityContacts activity;

    ContentObserverImpl(ActivityContacts activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        // The tab's lists and adapter exist once its view has been created.
        if (activity.callRecordFragment.getAdapter() != null) {
            new FragmentLoadCallRecordsTask(activity.callRecordFragment).execute();
        }
    }
}
