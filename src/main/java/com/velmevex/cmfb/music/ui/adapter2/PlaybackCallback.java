/*
 * Receives playback events from the music service through the IMediaPlaybackListener stub and only
 * prints them to standard output, dropping progress updates. SongListFragment supplies this
 * instance through getPlaybackListener.
 */
package com.velmevex.cmfb.music.ui.adapter2;

import com.draroren.music.IMediaPlaybackListener;

class PlaybackCallback extends IMediaPlaybackListener.Stub {
    final SongListFragment fragment;

    PlaybackCallback(SongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        System.out.println("onPlaybackStateChanged==" + state);
    }

    @Override
    public void onModeChanged(int modeId) {
        System.out.println("onModeChanged==" + modeId);
    }

    @Override
    public void onProgressChanged(long position, long duration) {
    }

    @Override
    public void onPlayListIndexReceived(int index, int shuffleIndex) {
        System.out.println("onPlayListIndexReceived==" + index + " "
                + shuffleIndex);
    }
}
