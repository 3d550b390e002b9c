/*
 * Delayed step that the Kuwo listener posts; it only calls the controller's restoreVolumeDelayed.
 */
package com.velmevex.cmfb.voice.media;

class KuwoResumeTask implements Runnable {

	final KuwoPlaybackListener listener;

	KuwoResumeTask(KuwoPlaybackListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.controller.restoreVolumeDelayed();
	}
}
