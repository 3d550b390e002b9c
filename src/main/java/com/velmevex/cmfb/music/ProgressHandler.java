/*
 * Drives the progress loop: each message 1 refreshes the screen, then posts the next message after
 * the delay refreshProgress returns, until paused stops rescheduling. Other message codes are
 * ignored.
 */
package com.velmevex.cmfb.music;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {

	final MusicPlayingActivity activity;

    ProgressHandler(MusicPlayingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // progress refresh
            case 1: {
                long delay = activity.refreshProgress();
                MusicPlayingActivity.postProgressUpdate(activity, delay);
                break;
            }
        }
    }

}
