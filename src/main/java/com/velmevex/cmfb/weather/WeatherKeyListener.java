/*
 * Finishes the key lookup started by WeatherRepository.loadWeather. On success it sets the
 * forecast, index and live keys on WeatherFetchTask and fetches weather for the city that was
 * waiting.
 */
package com.velmevex.cmfb.weather;

import android.content.Context;

import cn.bmob.v3.listener.FindListener;

import com.draroren.util.WeatherKey;
import com.draroren.weather.provider.WeatherFetchTask;

import java.util.List;

class WeatherKeyListener extends FindListener<WeatherKey>{
	final WeatherRepository repository;

	WeatherKeyListener(WeatherRepository repository, String city, Context context) {
		this.repository = repository;
		this.city = city;
		this.context = context;
	}

	@Override
	public void onError(int arg0, String arg1) {
		// Clearing loading lets the next loadWeather call try the key query again.
		repository.loading = false;
	}

	@Override
	public void onSuccess(List<WeatherKey> arg0) {
		// Only the first row is used. An empty or null list sets no keys and fetches nothing,
		// though loading is still cleared below.
		if (arg0 != null && arg0.size() > 0) {
			WeatherKey key = arg0.get(0);
			WeatherFetchTask.forecastKey = key.getForecast();
			WeatherFetchTask.indexKey = key.getIndex();
			WeatherFetchTask.nowKey = key.getLive();
			repository.fetchWeather(city, context);
		}
		repository.loading = false;
	}
	private final String city;
	private final Context context;
}
