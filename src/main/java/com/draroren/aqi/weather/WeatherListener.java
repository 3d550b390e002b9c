/*
 * Receives a weather task's outcome: an error kind with a request code, one city's AQI, a ranking
 * list, or the loaded city names.
 */
package com.draroren.aqi.weather;

import com.draroren.aqi.entity.CityAirQuality;
import com.draroren.aqi.entity.CityInfo;

import java.util.List;

public interface WeatherListener {
    void onError(CityInfo city, ErrorType error, int what);

    void onAqi(CityInfo city, CityAirQuality aqi);

    void onAqiList(CityInfo city, List<CityAirQuality> aqiList);

    void onCitiesLoaded(List<CityInfo> cities);
}
