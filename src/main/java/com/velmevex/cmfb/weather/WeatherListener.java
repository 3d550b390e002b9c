package com.velmevex.cmfb.weather;

import com.draroren.data.ErrorType;
import com.draroren.data.weather.WeatherData;

/**
 * Receives repository results. onWeatherLoaded gets successful data; onWeatherError gets the
 * error type.
 */
public interface WeatherListener {
	public abstract void onWeatherLoaded(String city, WeatherData weather);

	public abstract void onWeatherError(String city, ErrorType error);
}
