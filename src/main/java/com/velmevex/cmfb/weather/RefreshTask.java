/*
 * Timer task that asks the fragment for a new location fix each time it runs, on the timer's own
 * thread.
 */
package com.velmevex.cmfb.weather;

import java.util.TimerTask;

class RefreshTask extends TimerTask {
	
	public RefreshTask(WeatherFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.requestLocation();
	}

	final WeatherFragment fragment;

}
