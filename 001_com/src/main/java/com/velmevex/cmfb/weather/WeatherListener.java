package com.velmevex.cmfb.weather;

import com.draroren.weather.ErrorType;
import com.draroren.data.weather.WeatherData;

/**
 * Receives repository results. onWeatherError gets successful data; onWeatherFailure gets the
 * error type.
 */
public interface WeatherListener {
	public abstract void onWeatherError(String city, WeatherData weather);

	public abstract void onWeatherFailure(String city, ErrorType error);
}
