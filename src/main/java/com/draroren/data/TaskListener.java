/*
 * Callback that a WeatherTask invokes with its city once it has reported either a result or an
 * error.
 */
package com.draroren.data;

import com.draroren.data.weather.CityInfo2;

public interface TaskListener {
    void onTaskDone(CityInfo2 city);
}
