/*
 * On an outgoing-call broadcast, marks playback for resume after the call if music is playing or
 * was paused within the last 2000 ms.
 */
package com.velmevex.cmfb.voice.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OutgoingCallReceiver extends BroadcastReceiver {

	final MusicController controller;

	OutgoingCallReceiver(MusicController controller) {
		this.controller = controller;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (controller.isPlaying()
				|| System.currentTimeMillis() - controller.pauseTime < 2000) {
			controller.resumeAfterCall = true;
		}
	}
}
