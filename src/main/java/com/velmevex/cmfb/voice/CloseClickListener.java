/*
 * Closes the voice dialog: stops understanding and recognition if the service is bound, waits 200
 * ms, ends a pending music session, then finishes the activity.
 */
package com.velmevex.cmfb.voice;

import android.view.View;

import com.velmevex.cmfb.voice.media.MusicController;

class CloseClickListener implements View.OnClickListener {
	
	final VRDlgActivity activity;
	/**
	 * @param dlgActivity
	 */
	CloseClickListener(VRDlgActivity dlgActivity) {
		activity = dlgActivity;
	}

	@Override
	public void onClick(View v) {
		if (null != activity.service) {
			activity.service.cancelUnderstanding();
			activity.service.stopVR();
		}
		try {
			Thread.sleep(200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (VoiceManagerService.waitingForSession) {
			// Clearing the flag before endSession means a second close sees false and does not end
			// the session again.
			VoiceManagerService.waitingForSession = false;
			MusicController.getInstance(activity).endSession();
		}
		activity.finish();		

	}

}
