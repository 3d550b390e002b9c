/*
 * Finishes the key lookup that WeatherFragment.fetchAirQuality starts when no air-quality key is
 * set. The city and task type are carried along so the same request can be resumed.
 */
package com.velmevex.cmfb.weather;

import cn.bmob.v3.listener.FindListener;

import com.draroren.aqi.weather.WeatherTask;
import com.draroren.aqi.entity.CityInfo;
import com.draroren.util.WeatherKey;

import java.util.List;

/**
 * Receives the air-quality key, stores it in WeatherTask.apiKey, then continues the pending request.
 */
class QualityQueryListener extends FindListener<WeatherKey> {
	final WeatherFragment fragment;

	QualityQueryListener(WeatherFragment fragment, CityInfo info, int taskType) {
		this.fragment = fragment;
		this.info = info;
		this.taskType = taskType;
	}

	@Override
	public void onError(int arg0, String arg1) {

	}

	@Override
	public void onSuccess(List<WeatherKey> arg0) {
		// Only the first row is used. An empty or null list, or an error, leaves the key unset and
		// the request is not resumed, so a later fetchAirQuality call queries again.
		if (arg0 != null && arg0.size() > 0) {
			WeatherKey key = arg0.get(0);
			WeatherTask.apiKey = key.getQuality();
			fragment.requestAirQualityFromNetwork(info, taskType);
		}
	}

	private final CityInfo info;
	private final int taskType;
}
