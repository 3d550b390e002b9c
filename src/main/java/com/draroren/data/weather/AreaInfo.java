/*
 * Holds only the city name for the area that a WeatherData describes.
 */
package com.draroren.data.weather;

/***
 * 地区信息类,提供天气数据对应的地区名称
 * 
 * 如果需要地区更详细的信息，请考虑使用{@link com.draroren.data.CityProvider}及{@link CityInfo2}。
 * 
 *
 */
public class AreaInfo {
	private String cityName;

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
}
