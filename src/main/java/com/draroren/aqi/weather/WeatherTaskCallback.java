/*
 * Tells the task's owner that the task for a city has ended.
 */
package com.draroren.aqi.weather;

import com.draroren.aqi.entity.CityInfo;

public interface WeatherTaskCallback {
    void onTaskFinished(CityInfo city);
}
