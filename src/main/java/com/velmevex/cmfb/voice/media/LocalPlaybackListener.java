/*
 * Takes play-state reports from the local playback service over the binder and copies them into
 * the shared MusicController fields, sending Play, Pause or Stop on to the car link. Only
 * onPlaybackStateChanged acts; the track, size and position callbacks are empty. It sets
 * resumeAfterCall for a pause close to an outgoing call and schedules the volume restore when
 * playback resumes.
 */
package com.velmevex.cmfb.voice.media;

import android.util.Log;

import com.draroren.connectivity.proxy.enums.MusicPlayState;
import com.draroren.music.IMediaPlaybackListener;

class LocalPlaybackListener extends IMediaPlaybackListener.Stub {

	final MusicController controller;

	LocalPlaybackListener(MusicController controller) {
		this.controller = controller;
	}

	@Override
	public void onTrackIndexChanged(int index) {

	}

	@Override
	public void onSizeChanged(int width, int height) {

	}

	@Override
	public void onPositionChanged(long curPosition, long totalTime) {

	}

	@Override
	public void onPlaybackStateChanged(int state) {
		// Stored as received; values outside 0–2 are kept in playbackState but not forwarded.
		controller.playbackState = state;
		Log.i("Music onPlaybackStateChanged", "mMediaPlaybackListener:" + state);
		if (state == 0) {
			controller.playerSource = MusicSource.Local;
			controller.notifyPlaybackState(MusicPlayState.Play);
			if (controller.resumeAfterCall) {
				controller.resumeAfterCall = false;
				// Posted 1200 ms after resuming; restoreVolumeDelayed then waits another 1000 ms,
				// so the volume check runs about 2200 ms after playback restarts.
				controller.handler.postDelayed(new LocalResumeTask(this), 1200);
			}
		} else if (1 == state) {
			controller.pauseTime = System.currentTimeMillis();
			// A pause less than 2000 ms after markOutgoingCall is taken as caused by the call;
			// clearing outgoingCallTime lets only one pause match.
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
