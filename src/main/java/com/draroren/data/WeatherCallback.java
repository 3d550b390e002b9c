package com.draroren.data;

import com.draroren.data.weather.CityInfo2;
import com.draroren.data.weather.WeatherData;

/**
 * 天气数据更新后底层应用回调接口
 *
 */
public interface WeatherCallback {

    /***
     * 返回获取的结果
     *
     * @param city 请求时使用的地名信息
     * @param data 该地区的天气数据
     */
    void onResult(CityInfo2 city, WeatherData data);


    /***
     * 出错时回调该接口
     *
     * @param city 查询时请求的地区
     *
     * @param err  错误信息
     */
    void onResult(CityInfo2 city, ErrorType err);

}
