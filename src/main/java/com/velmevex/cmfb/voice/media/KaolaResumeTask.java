/*
 * Delayed step that the Kaola listener posts; it only calls the controller's restoreVolumeDelayed.
 */
package com.velmevex.cmfb.voice.media;

class KaolaResumeTask implements Runnable {

	final KaolaPlaybackListener listener;

	KaolaResumeTask(KaolaPlaybackListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.controller.restoreVolumeDelayed();
	}
}
