/*
 * Bridges voice events to the service: readiness starts recognition, and failure starts synthesis
 * instead.
 */
package com.velmevex.cmfb.voice;

import com.velmevex.cmfb.voice.media.VoiceEventListener;

class ServiceControlCallback implements VoiceEventListener {
	
	final VoiceManagerService service;

	/**
	 * Constructor
	 */
	ServiceControlCallback(VoiceManagerService _service) {
		this.service = _service;
	}

	@Override
	public void onReady() {
		service.startRecognition();
	}

	@Override
	public void onFailure() {
		service.startSynthesis();
	}

}
