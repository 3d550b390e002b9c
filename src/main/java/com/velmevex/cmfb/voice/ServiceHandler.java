/*
 * Carries out speech and dispatch events on the handler's thread by message code, updating the
 * dialog view when one is attached and driving speech, recognition stop and session end through
 * the service.
 */
package com.velmevex.cmfb.voice;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.iflytek.cloud.SpeechError;

class ServiceHandler extends Handler {

	final VoiceManagerService service;
	/**
	 * @param voiceService
	 */
	ServiceHandler(VoiceManagerService voiceService) {
		service = voiceService;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String hint;
		switch (msg.what) {
		case 1:
			// Every view update is null-checked because no dialog may be attached; the speech and
			// service calls still run.
			if (null != service.dialogView) {
				service.dialogView.onListening();
			}
			break;
		case 2:
			if (null != service.dialogView) {
				service.dialogView.onStopped();
			}
			service.stopVR();
			break;
		case 3:
			if (null != service.dialogView) {
				service.dialogView.onVolume(msg.arg1);
			}
			break;
		case 4:
			// msg.obj must be a SpeechError; its plain description becomes both the shown error
			// and the spoken text.
			SpeechError error = (SpeechError) msg.obj;
			hint = error.getPlainDescription(false);
			if (null != service.dialogView) {
				service.dialogView.onError(hint);
			}
			service.beginSpeech(hint, 0);
			break;
		case 5:
			Toast.makeText(service.appContext, (CharSequence) msg.obj, Toast.LENGTH_SHORT).show();
			break;
		case 6:
			hint = (String) msg.obj;
			if (null != service.dialogView) {
				service.dialogView.onHint(hint);
			}
			service.beginSpeech(hint, 0);
			break;
		case 7:
			service.ensureTrustedThenStart();
			break;
		case 8:
			hint = (String) msg.obj;
			service.beginSpeech(hint, 0);
			break;
		case 10:
			// Clears the multi-turn flag before ending the music session.
			VoiceManagerService.waitingForSession = false;
			service.musicController.endSession();
			break;
		case 9:
			if (null != service.dialogView) {
				service.dialogView.onProgress(msg.arg1);
			}
			break;
		default:
			break;
		}
	}

}
