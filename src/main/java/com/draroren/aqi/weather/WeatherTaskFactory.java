/*
 * Builds a WeatherTask from a city, a result listener and a numeric task type that selects its
 * request.
 */
package com.draroren.aqi.weather;

import com.draroren.aqi.entity.CityInfo;

public class WeatherTaskFactory {
	public final static String TAG = WeatherTaskFactory.class.getSimpleName();
	
	public static WeatherTask create(CityInfo city, WeatherListener listener, int taskType){
		return new WeatherTask(city, listener, taskType);
	}
}
