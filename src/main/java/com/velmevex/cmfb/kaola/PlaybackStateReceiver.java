/*
 * Receiver HomeActivity registers for two playback actions; it logs each action under the
 * activity's tag and resyncs the play icon on play-state changes.
 */
package com.velmevex.cmfb.kaola;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draroren.kaola.util.FileUtils;

class PlaybackStateReceiver extends BroadcastReceiver {
	final HomeActivity activity;

	PlaybackStateReceiver(HomeActivity homeActivity) {
		this.activity = homeActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		FileUtils.log(activity.LOG_TAG, "PlaybackActivity action=" + action);
		// 歌曲切换
		if ("com.draroren.kaola.music.metachanged".equals(action)) {
		} else if ("com.draroren.kaola.music.playstatechanged".equals(action)) {
			// Only play-state changes touch the activity; metachanged is logged and nothing more.
			activity.updatePlayAnimation();
		}

	}
}
