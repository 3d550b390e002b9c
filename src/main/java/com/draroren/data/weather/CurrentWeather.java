/*
 * Plain holder for current-conditions strings. WeatherJsonParser.parseCurrent copies each value
 * unchanged from the JSON key of the same name, so nothing here is converted to numbers or dates.
 */
package com.draroren.data.weather;

/***
 * 当前天气类
 * 
 * 请注意，目前所有字段均为字符串类型，未处理数据的格式，请谨慎使用
 * 
 *
 */
public class CurrentWeather {
	private String weather;
	/**
	 * temp, updateTime, windDirection, windSpeed and humidity are public and can be read or
	 * written directly as well as through accessors. The other four fields are reachable only
	 * through their getters and setters.
	 */
	public String temp;

	public String updateTime;

	public String windDirection;

	private String windScale;

	public String windSpeed;

	public String humidity;

	private String visibility;

	private String pressure;

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public String getTemp() {
		return temp;
	}

	public void setTemp(String temp) {
		this.temp = temp;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getWindDirection() {
		return windDirection;
	}

	public void setWindDirection(String windDirection) {
		this.windDirection = windDirection;
	}

	public String getWindScale() {
		return windScale;
	}

	public void setWindScale(String windScale) {
		this.windScale = windScale;
	}

	public String getWindSpeed() {
		return windSpeed;
	}

	public void setWindSpeed(String windSpeed) {
		this.windSpeed = windSpeed;
	}

	public String getHumidity() {
		return humidity;
	}

	public void setHumidity(String humidity) {
		this.humidity = humidity;
	}

	public String getVisibility() {
		return visibility;
	}

	public void setVisibility(String visibility) {
		this.visibility = visibility;
	}

	public String getPressure() {
		return pressure;
	}

	public void setPressure(String pressure) {
		this.pressure = pressure;
	}

}
