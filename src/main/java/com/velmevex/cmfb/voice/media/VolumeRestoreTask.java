/*
 * Puts the music volume back to savedVolume, only when the stream reads 0 and a positive level was
 * saved.
 */
package com.velmevex.cmfb.voice.media;

import android.media.AudioManager;

class VolumeRestoreTask implements Runnable {

	final MusicController controller;

	VolumeRestoreTask(MusicController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		if (controller.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0
				&& MusicController.savedVolume > 0) {
			// Flags 0 changes the volume without showing the volume UI.
			controller.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					MusicController.savedVolume, 0);
		}
	}
}
