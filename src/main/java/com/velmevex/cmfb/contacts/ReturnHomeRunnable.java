package com.velmevex.cmfb.contacts;

/**
 * Closes the phone screen once the app has been stopped.
 */
class ReturnHomeRunnable implements Runnable {
    final ActivityContacts activity;

    ReturnHomeRunnable(ActivityContacts activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
