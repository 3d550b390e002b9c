package com.draroren.connectivity.proxy;

import com.draroren.connectivity.proxy.enums.NetWorkState;
import com.draroren.connectivity.proxy.enums.WeatherDest;

/** 天气事件通知实现接口 */
public interface IWeatherCtlProxy {
    /**
     * 实时天气数据通知
     * @param realTimeDest 实时天气描述
     * @param realTimeHumidity 实时天气湿度
     * @param realTimeTemperatrueNow 当前温度
     * @param realTimeWindLevel 风级
     * @param realTimeDirection 风向
     * @param realTimeUpdateDate 更新时间
     * @param realTimeCity 城市
     */
    void notifyRealtime(WeatherDest realTimeDest, byte realTimeHumidity,
            byte realTimeTemperatrueNow, byte realTimeWindLevel,
            byte realTimeDirection, long realTimeUpdateDate, String realTimeCity);

    /**
     * 通知天气信息
     * @param iFuture 指向哪一天的天气
     * @param dest 天气描述
     * @param uvi 紫外线指数
     * @param weatherType 天气类型
     * @param pm25 pm25值
     * @param windLevel 风级别
     * @param humidity 湿度
     * @param weatherMaxTemperatrue 最高气温
     * @param weatherMinTemperature 最低气温
     * @param windDirection 风向
     * @param weatherUpdateDate 更新时间
     * @param weatherCity 城市
     */
    void notifyWeather(WeatherDest dest, int iFuture, byte weatherType, byte weatherMaxTemperatrue,byte weatherMinTemperature, byte humidity, byte windDirection,
            byte windLevel, byte pm25, byte uvi, long weatherUpdateDate, String weatherCity);

    /**
     * 通知网络状态
     * @param networkStatus 网络状态
     */
    void notifyNetWorkState(NetWorkState networkStatus);

}
