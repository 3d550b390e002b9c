/*
 * Handles the metachanged broadcast that SongListFragment registers. When the fragment has an
 * adapter and a bound MusicManager, it moves the highlight to the service's current audio id,
 * rebinds the rows and scrolls that song into view.
 */
package com.velmevex.cmfb.music.ui.adapter2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draroren.music.MusicManager;
import com.velmevex.cmfb.music.util.LogUtil2;

class MetaChangedReceiver extends BroadcastReceiver {
    final SongListFragment fragment;

    MetaChangedReceiver(SongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtil2.logDebug("PlaylistFragment action=" + action);
        // Any other action is ignored, and a null adapter or service leaves the list untouched.
        if ("com.android.music.metachanged".equals(action)) {
            if (fragment.listAdapter != null) {
                MusicManager service = fragment.getService();
                if (service != null) {
                    long songId = service.getAudioId();
                    fragment.listAdapter.setSelectedId(songId);
                    fragment.listAdapter.notifyDataSetChanged();

                    fragment.scrollToSong(songId);
                }
            }
        }

    }
}
