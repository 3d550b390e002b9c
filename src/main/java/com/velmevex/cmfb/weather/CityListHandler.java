/*
 * Handler for the city manager screen. Message 0 refreshes the activity's city adapter, and every
 * other message code is ignored.
 */
package com.velmevex.cmfb.weather;

import android.os.Handler;
import android.os.Message;

class CityListHandler extends Handler {
	public CityListHandler(CityManagerActivity cityManagerActivity) {
		this.activity = cityManagerActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
		
	}

	final CityManagerActivity activity;
}
