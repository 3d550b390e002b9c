/*
 * View contract: sets the city name from text or a resource, and toggles the location image's
 * visibility.
 */
package com.velmevex.cmfb.weather.view;

public interface WeatherDisplay {
    void setCityNameText(String cityName);

    void setCityNameText(int stringId);

    void setImgLocVisibility(int visibility);
}
