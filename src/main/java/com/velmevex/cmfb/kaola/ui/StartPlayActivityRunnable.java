/*
 * Runs on the UI thread after the play thread has started playback, closing the progress dialog
 * and opening the play screen from that thread's activity.
 */
package com.velmevex.cmfb.kaola.ui;

import android.content.Intent;

import com.draroren.kaola.util.DialogUtils;

class StartPlayActivityRunnable implements Runnable {

	final PlayInfoPlayThread playThread;

	StartPlayActivityRunnable(PlayInfoPlayThread playThread) {
		this.playThread = playThread;
	}

	@Override
	public void run() {
		DialogUtils.dismissProgress();

		Intent intent = new Intent(playThread.activity, PlayActivity.class);
		playThread.activity.startActivity(intent);
	}

}
