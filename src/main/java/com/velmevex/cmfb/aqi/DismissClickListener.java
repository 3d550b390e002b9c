/*
 * Dialog button listener whose click only dismisses the dialog it is attached to, leaving the
 * activity untouched.
 */
package com.velmevex.cmfb.aqi;

import android.content.DialogInterface;

class DismissClickListener implements android.content.DialogInterface.OnClickListener {

	final AirQualityHandler handler;

	DismissClickListener(AirQualityHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
