/*
 * Delayed step that the local listener posts; it only calls the controller's restoreVolumeDelayed.
 */
package com.velmevex.cmfb.voice.media;

class LocalResumeTask implements Runnable {

	final LocalPlaybackListener listener;

	LocalResumeTask(LocalPlaybackListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.controller.restoreVolumeDelayed();
	}
}
