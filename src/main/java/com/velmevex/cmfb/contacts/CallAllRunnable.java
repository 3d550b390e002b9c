package com.velmevex.cmfb.contacts;

/**
 * Queries the contacts on the executor, then hands the cursor to the list on the main thread.
 */
class CallAllRunnable implements Runnable {
    final ActivityContacts activity;

    CallAllRunnable(ActivityContacts activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.cursor = activity.contactFragment.queryContacts(activity.context);
        HostView hostView = activity.hostView;
        if (hostView != null) {
            hostView.post(new Runnable() {
                @Override
                public void run() {
                    activity.refreshContactListView(true);
                }
            });
        }
    }
}
