/*
 * Positive-button listener for the stored-data dialog: a click opens the activity's sort screen
 * through the handler's activity field.
 */
package com.velmevex.cmfb.aqi;

import android.content.DialogInterface;

class RetryClickListener implements android.content.DialogInterface.OnClickListener {

	final AirQualityHandler handler;

	RetryClickListener(AirQualityHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.activity.openSortScreen();
	}
}
