/*
 * Handles play-state callbacks from the Kuwo player and updates the shared MusicController fields.
 * Unlike the binder listeners, it sets playbackState itself, using the 0 playing / 1 paused / 2
 * stopped coding. It also decides what to do when playback restarts after a phone call. On pause
 * it fires any pending voice callback request, because setCallbackRequest leaves that dispatch to
 * this listener when Kuwo is the source.
 */
package com.velmevex.cmfb.voice.media;

import android.util.Log;

import com.draroren.connectivity.proxy.enums.MusicPlayState;

import cn.a.a.a.i_2;
import cn.a.a.a.k_2;
import cn.a.a.a.p_2;
import cn.a.a.b.b_2;

class KuwoPlaybackListener implements i_2 {

	final MusicController controller;

	KuwoPlaybackListener(MusicController controller) {
		this.controller = controller;
	}

	@Override
	public void a(p_2 state, b_2 info) {
		Log.i("Music onPlaybackStateChanged", "mKuwoMusicPlayListener:" + state);
		if (p_2.PLAYING == state) {
			// Kuwo playing after a call, while Kuwo was the source: report Play and restore volume
			// 1200 ms later. If another source was active, the Kuwo player is sent k_2.STATE_PAUSE
			// with resumeOnPause set, and resumeAfterCall stays true.
			if (controller.resumeAfterCall) {
				if (controller.playerSource == MusicSource.Kuwo) {
					controller.resumeAfterCall = false;
					controller.notifyPlaybackState(MusicPlayState.Play);
					controller.playbackState = 0;
					controller.handler
							.postDelayed(new KuwoResumeTask(this), 1200);
				} else {
					controller.resumeOnPause = true;
					controller.kuwoPlayer.a(controller.context,
							k_2.STATE_PAUSE);
				}
			} else {
				// An ordinary start makes Kuwo the active source.
				controller.playerSource = MusicSource.Kuwo;
				controller.notifyPlaybackState(MusicPlayState.Play);
				controller.playbackState = 0;
			}
		} else if (p_2.PAUSE == state) {
			controller.pauseTime = System.currentTimeMillis();
			// Uses the same 2000 ms call window as the other listeners.
			if (controller.pauseTime - controller.outgoingCallTime < 2000) {
				controller.outgoingCallTime = 0;
				controller.resumeAfterCall = true;
			}
			// The pause asked for above is used up here: play() resumes the active source, and no
			// Pause or callback request is sent.
			if (controller.resumeOnPause) {
				controller.resumeOnPause = false;
				controller.play();
			} else {
				if (controller.callback != null) {
					// Delivers the request stored by setCallbackRequest now that the pause has
					// taken effect.
					controller.dispatchCallbackRequest();
				}
				controller.notifyPlaybackState(MusicPlayState.Pause);
				controller.playbackState = 1;
			}
		} else if (p_2.STOP == state) {
			controller.notifyPlaybackState(MusicPlayState.Stop);
			controller.playbackState = 2;
		}
	}
}
