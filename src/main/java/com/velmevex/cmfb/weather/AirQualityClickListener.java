/*
 * Click handler for the air-quality widget that opens the air-quality screen only when the
 * fragment holds at least one city.
 */
package com.velmevex.cmfb.weather;

import android.view.View;

class AirQualityClickListener implements View.OnClickListener{

	public AirQualityClickListener(WeatherFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.cities.size() > 0) {
			fragment.openAirQuality();
		}
	}

	final WeatherFragment fragment;
}
