/*
 * Handles the playback broadcasts that MusicPlayingActivity.onStart registers for. A track or
 * queue change redraws the whole screen through updateUIFromService, while a play-state change
 * only swaps the play/pause icon.
 */
package com.velmevex.cmfb.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velmevex.cmfb.music.util.LogUtil2;

class PlaybackReceiver extends BroadcastReceiver {

    final MusicPlayingActivity activity;

    PlaybackReceiver(MusicPlayingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtil2.logDebug("PlaybackActivity action=" + action);
        // Comparing with the constant first means a null action matches nothing instead of
        // throwing.
        if ("com.android.music.metachanged".equals(action)) {
            activity.updateUIFromService();
        } else if ("com.android.music.queuechanged".equals(action)) {
            activity.updateUIFromService();
        } else if ("com.android.music.playstatechanged".equals(action)) {
            activity.updatePlayPauseImage();
        }
    }
}
