/*
 * Records the music stream volume into MusicController.savedVolume on each volume-change
 * broadcast, for VolumeRestoreTask to put back later.
 */
package com.velmevex.cmfb.voice.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

class VolumeChangeReceiver extends BroadcastReceiver {

	final MusicController controller;

	VolumeChangeReceiver(MusicController controller) {
		this.controller = controller;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int volume = controller.audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		// The first reading is always stored; after that, only a change of exactly one step is
		// kept. For example, saved 7 and new 6 is stored, but saved 7 and new 0 is not, so a drop
		// to 0 keeps 7.
		if (MusicController.savedVolume < 0) {
			MusicController.savedVolume = volume;
		} else if (Math.abs(MusicController.savedVolume - volume) == 1) {
			MusicController.savedVolume = volume;
		}
	}
}
