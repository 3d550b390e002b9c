/*
 * Bridges weather tasks to the repository. Successful data is stored first and then announced to
 * every registered listener, while errors are only announced.
 */
package com.velmevex.cmfb.weather;

import com.draroren.data.ErrorType;
import com.draroren.data.WeatherCallback;
import com.draroren.data.weather.CityInfo2;
import com.draroren.data.weather.WeatherData;
import com.velmevex.cmfb.weather.util.Logger;

class WeatherResponseListener implements WeatherCallback {

	final WeatherRepository repository;
	WeatherResponseListener(WeatherRepository set) {
		repository = set;
	}

	@Override
	public void onResult(CityInfo2 site, WeatherData response) {
		Logger.log("HSWeather", "response = " + response);
		// Because the data is stored first, a listener that calls getWeather inside
		// onWeatherLoaded gets the new data, with its fresh time stamp, from the cache.
		repository.putWeather(site.getName(), response);
		for (WeatherListener l : repository.listeners) {
			l.onWeatherLoaded(site.getName(), response);
		}
	}

	@Override
	public void onResult(CityInfo2 site, ErrorType error) {
		for (WeatherListener l : repository.listeners) {
			l.onWeatherError(site.getName(), error);
		}
	}
}
