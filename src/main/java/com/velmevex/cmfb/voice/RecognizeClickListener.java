/*
 * Starts voice recognition on click once the dialog is bound to the service; before binding the
 * click does nothing.
 */
package com.velmevex.cmfb.voice;

import android.view.View;

class RecognizeClickListener implements View.OnClickListener {
	
	final VRDlgActivity activity;
	/**
	 * @param dlgActivity
	 */
	RecognizeClickListener(VRDlgActivity dlgActivity) {
		activity = dlgActivity;
	}

	@Override
	public void onClick(View v) {
		if (null != activity.service) {
			activity.service.startVR();
		}
	}

}
