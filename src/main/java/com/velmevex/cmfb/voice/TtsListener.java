/*
 * Relays text-to-speech progress to the service: start, pause and completion are reported as TTS
 * play states, and completion can also end a waiting multi-turn session.
 */
package com.velmevex.cmfb.voice;

import android.os.Bundle;

import com.draroren.connectivity.proxy.enums.TTSPlayState;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

class TtsListener implements SynthesizerListener {

	final VoiceManagerService service;
	/**
	 * @param voiceService
	 */
	TtsListener(VoiceManagerService voiceService) {
		service = voiceService;
	}

	@Override
	public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
	}

	@Override
	public void onCompleted(SpeechError error) {
		service.sendTtsState(TTSPlayState.Stop);
		// Message 10 is sent only when a session is awaited and understanding is not running, so a
		// reply already being recognised keeps the session open.
		if (VoiceManagerService.waitingForSession && !service.understander.isUnderstanding()) {
			service.handler.sendEmptyMessage(10);
		}
		try {
			// Holds this callback's thread for 500 ms after completion is reported.
			Thread.sleep(500);
		} catch (InterruptedException e) {}
	}

	@Override
	public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

	}

	@Override
	public void onSpeakBegin() {
		service.sendTtsState(TTSPlayState.Play);
	}

	@Override
	public void onSpeakPaused() {
		service.sendTtsState(TTSPlayState.Pause);
	}

	@Override
	public void onSpeakProgress(int percent, int beginPos, int endPos) {

	}

	@Override
	public void onSpeakResumed() {

	}

}
