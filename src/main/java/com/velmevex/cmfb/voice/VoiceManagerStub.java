/*
 * Binder-side implementation of IVoiceManager that forwards each remote call straight to the
 * matching service method or listener field, passing the caller's what code through for speech.
 */
package com.velmevex.cmfb.voice;

class VoiceManagerStub extends IVoiceManager.Stub {

	final VoiceManagerService service;
	/**
	 * @param voiceService
	 */
	VoiceManagerStub(VoiceManagerService voiceService) {
		service = voiceService;
	}

	@Override
	public void startListening() {
		service.startVR();
	}

	@Override
	public void setApplicationListener(IVRApplicationListener vrListener) {
		// Each setter replaces the previous listener, and passing null clears it.
		service.applicationListener = vrListener;
	}

	@Override
	public void setItemSelectedListener(IVRItemSelectedListener itemSelectedListener) {
		service.itemSelectedListener = itemSelectedListener;
	}

	@Override
	public void setPageFlipListener(IVRPageFlipListener pageFlipListener) {
		service.pageFlipListener = pageFlipListener;
	}

	@Override
	public void speakText(String hintText, int what) {
		service.beginSpeech(hintText, what);
	}

	@Override
	public void stopListening() {
		service.stopVR();
	}

}
