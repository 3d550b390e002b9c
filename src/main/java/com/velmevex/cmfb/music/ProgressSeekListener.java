/*
 * Handles drags on the progress bar: touch start sets seeking so the refresh loop stops moving the
 * bar, and release either seeks or skips to the next track.
 */
package com.velmevex.cmfb.music;

import android.widget.SeekBar;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener{

	final MusicPlayingActivity activity;


    ProgressSeekListener(MusicPlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        activity.seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        activity.seeking = false;

        if (activity.musicManager != null) {
            // Progress is in seconds and duration in milliseconds. With a 245300 ms track,
            // releasing at 245 gives 245000 < 245300 and seeks there, but a track of exactly
            // 245000 ms would jump to the next track and start playing it.
            if (bar.getProgress() * 1000 >= activity.musicManager.getDuration()) {
                activity.musicManager.next();
                activity.musicManager.play();
            } else {
                activity.musicManager.seekTo((long)(bar.getProgress() * 1000));
            }
        }
    }

}
