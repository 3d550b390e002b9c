/*
 * Converts speech understanding callbacks into handler messages, so the view and service react on
 * the handler's thread: begin of speech is 1, end 2, volume 3, error 4. Results are checked and
 * then passed to the service router.
 */
package com.velmevex.cmfb.voice;

import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUnderstanderListener;
import com.iflytek.cloud.UnderstanderResult;

import org.json.JSONException;
import org.json.JSONObject;

class UnderstanderListener implements SpeechUnderstanderListener {

	final VoiceManagerService service;
	
	/**
	 * @param voiceService
	 */
	UnderstanderListener(VoiceManagerService voiceService) {
		service = voiceService;
	}

	@Override
	public void onBeginOfSpeech() {
		service.handler.obtainMessage(1).sendToTarget();
	}

	@Override
	public void onEndOfSpeech() {
		service.handler.obtainMessage(2).sendToTarget();
	}

	@Override
	public void onError(SpeechError error) {
		service.handler.obtainMessage(4, error).sendToTarget();
	}

	@Override
	public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

	}

	@Override
	public void onResult(UnderstanderResult result) {
		if (null != result) {
			String text = result.getResultString();
			if (!TextUtils.isEmpty(text)) {
				try {
					JSONObject json = new JSONObject(text);
					// A non-zero rc queues a spoken failure hint as message 6; malformed JSON is
					// ignored here.
					if (json.getInt(SemanticParser.KEY_RESULT_CODE) != 0) {
						service.handler.obtainMessage(6, "语音识别失败！").sendToTarget();
					}
				} catch (JSONException e) {
					
				}
				
				// Called for every non-empty text, even with a non-zero rc or unparsable JSON.
				service.router.parse(text);
			}
		}
	}

	@Override
	public void onVolumeChanged(int volume, byte[] data) {
		// Only the volume level is sent, as arg1; the audio data is dropped.
		service.handler.obtainMessage(3, volume, 0, null).sendToTarget();
	}

}
