/*
 * Takes play-state reports from the Kaola music service over the binder and copies them into the
 * shared MusicController state, sending Play, Pause or Stop on to the car link. Only
 * onBufferingChanged acts; the other callbacks are empty. It shares pauseTime, outgoingCallTime
 * and resumeAfterCall with OutgoingCallReceiver and markOutgoingCall to bring volume back after a
 * call.
 */
package com.velmevex.cmfb.voice.media;

import android.util.Log;

import com.draroren.connectivity.proxy.enums.MusicPlayState;
import com.draroren.kaola.IKaolaMusicPlayListener;

class KaolaPlaybackListener extends IKaolaMusicPlayListener.Stub {

	final MusicController controller;

	KaolaPlaybackListener(MusicController controller) {
		this.controller = controller;
	}

	@Override
	public void onPlayStateChanged(int state) {

	}

	@Override
	public void onPlayIndexChanged(int nextIndex, int maxLen) {

	}

	@Override
	public void onProgressChanged(long currentPos, long totalTime) {

	}

	@Override
	public void onBufferingChanged(int state) {
		// Stored as received, so the 0/1/2 coding comes straight from the service; other values
		// are stored but not forwarded.
		controller.playbackState = state;
		Log.i("Music onPlaybackStateChanged", "mKaolaMusicPlayListener:" + state);
		// Playing makes Kaola the active source. If a call had paused it, volume restore is
		// scheduled 1200 ms later.
		if (state == 0) {
			controller.playerSource = MusicSource.Kaola;
			controller.notifyPlaybackState(MusicPlayState.Play);
			if (controller.resumeAfterCall) {
				controller.resumeAfterCall = false;
				controller.handler
						.postDelayed(new KaolaResumeTask(this), 1200);
			}
		} else if (1 == state) {
			controller.pauseTime = System.currentTimeMillis();
			// A pause within 2000 ms of markOutgoingCall counts as caused by the call. For
			// example, a mark at 10000 and a pause at 11500 gives 1500, so the flag is set.
			// Resetting outgoingCallTime to 0 stops later pauses from matching.
			if (controller.pauseTime - controller.outgoingCallTime < 2000) {
				controller.outgoingCallTime = 0;
				controller.resumeAfterCall = true;
			}
			controller.notifyPlaybackState(MusicPlayState.Pause);
		} else if (2 == state) {
			controller.notifyPlaybackState(MusicPlayState.Stop);
		}
	}
}
