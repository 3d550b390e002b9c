package com.draroren.connectivity.protocol.listener;

import com.draroren.connectivity.proxy.enums.WeatherQueryType;

/** 获取天气相关事件的监听 */
public interface IWeatherListener {
  /** 需求更新天气数据的回调 */
  void onQueryWeather(WeatherQueryType weatherQueryType);
}
