/*
 * Forwards network state, current weather and forecast data to the WeatherNotifier obtained from
 * HelperFactory. The only conversion is the destination enum, which becomes a position code. All
 * other values, including the byte fields, the timestamp and the city, pass through unchanged.
 */
package com.draroren.connectivity.impl;

import com.draroren.connectivity.protocol.notify.HelperFactory;
import com.draroren.connectivity.protocol.notify.HelperType;
import com.draroren.connectivity.protocol.notify.WeatherNotifier;
import com.draroren.connectivity.proxy.IWeatherCtlProxy;
import com.draroren.connectivity.proxy.enums.NetWorkState;
import com.draroren.connectivity.proxy.enums.WeatherDest;

public class WeatherProxyImpl implements IWeatherCtlProxy {
    @Override
    public void notifyNetWorkState(NetWorkState netWorkState) {
        WeatherNotifier notifier = (WeatherNotifier) HelperFactory.getHelper(HelperType.weatherHelper);
        notifier.notifyNetWorkState(netWorkState);
    }

    @Override
    public void notifyRealtime(WeatherDest dest, byte weatherForecast,
                               byte temperature, byte humidity, byte windDirection, long timeStamp, String city) {
        WeatherNotifier notifier = (WeatherNotifier) HelperFactory.getHelper(HelperType.weatherHelper);
        // currentPlace gives 0 and destPlace gives 1. Any other value, including null, keeps the
        // initial 0.
        int positionValue = 0;
        if (dest == WeatherDest.currentPlace) {
            positionValue = 0;
        } else if (dest == WeatherDest.destPlace) {
            positionValue = 1;
        }
        notifier.notifyRealtimeWeather(positionValue, weatherForecast, temperature, humidity, windDirection, timeStamp, city);
    }

    @Override
    public void notifyWeather(WeatherDest dest, int dayCount,
                              byte highTemperature, byte lowTemperature, byte dayForecast,
                              byte nightForecast, byte dayWindStrength, byte nightWindStrength,
                              byte humidity, byte uvIntensity, long timeStamp, String city) {
        WeatherNotifier notifier = (WeatherNotifier) HelperFactory.getHelper(HelperType.weatherHelper);
        // Uses the same mapping as notifyRealtime, where destPlace gives 1 and everything else
        // gives 0. dayCount is passed on without any range check.
        int destValue = 0;
        if (dest == WeatherDest.currentPlace) {
            destValue = 0;
        } else if (dest == WeatherDest.destPlace) {
            destValue = 1;
        }
        notifier.notifyWeather(destValue, dayCount, highTemperature, lowTemperature, dayForecast, nightForecast, dayWindStrength, nightWindStrength, humidity, uvIntensity, timeStamp, city);
    }
}
