/*
 * Reacts to the music broadcasts PlaylistFragment registers in onCreate. A meta change redraws the
 * rows and scrolls to the playing song, and a queue change reloads the queue and requeries the
 * list. A play-state change only redraws, and any other action is logged and ignored.
 */
package com.velmevex.cmfb.music.ui.adapter2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velmevex.cmfb.music.util.LogUtil2;

class PlaylistReceiver extends BroadcastReceiver {
	
	final PlaylistFragment fragment;
	
	PlaylistReceiver (PlaylistFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
        LogUtil2.logDebug("PlaylistFragment action=" + action);
        if ("com.android.music.metachanged".equals(action)) {
        	// adapter stays null until the fragment's onActivityCreated, so broadcasts arriving
        	// earlier skip the redraw.
        	if (fragment.adapter != null) {
        		fragment.adapter.notifyDataSetChanged();
        		
        		//滑动至当前歌曲
        		fragment.scrollToCurrent();
        	}
        } else if ("com.android.music.queuechanged".equals(action)) {
        	//队列已更新，重新获取playlist
        	fragment.reloadPlaylist();
        } else if ("com.android.music.playstatechanged".equals(action)) {
        	if (fragment.adapter != null) {
        		fragment.adapter.notifyDataSetChanged();
        	}
        }
	}

}
