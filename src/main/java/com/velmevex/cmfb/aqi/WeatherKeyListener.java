/*
 * Bmob query callback that loads the weather API key and retries a pending request. On a non-empty
 * result it stores the first entry's getQuality() value in WeatherTask.apiKey and calls
 * fetchFromNetwork again with the saved city and request type.
 */
package com.velmevex.cmfb.aqi;

import cn.bmob.v3.listener.FindListener;

import com.draroren.aqi.entity.CityInfo;
import com.draroren.aqi.weather.WeatherTask;
import com.draroren.util.WeatherKey;

import java.util.List;

class WeatherKeyListener extends FindListener<WeatherKey> {
	private final CityInfo city;
	final AirQualityActivity activity;
	private final int requestType;

	WeatherKeyListener(AirQualityActivity activity, CityInfo city, int requestType) {
		this.activity = activity;
		this.city = city;
		this.requestType = requestType;
	}

	@Override
	public void onSuccess(List<WeatherKey> object) {
		if (object != null && object.size() > 0) {
			WeatherTask.apiKey = object.get(0).getQuality();
			activity.fetchFromNetwork(city, requestType);
		}
		// The flag is cleared on success, on an empty result and on error, so a new key query can
		// start later.
		activity.requesting = false;
	}

	@Override
	public void onError(int code, String msg) {
		activity.requesting = false;
	}
}
