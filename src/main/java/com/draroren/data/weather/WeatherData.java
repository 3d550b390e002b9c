package com.draroren.data.weather;

/**
 * WeatherData是天气信息对象，主要描述了天气的天气更新时间、当天天气概要信息、逐日天气预报信息及生活指数信息。
 * 
 * 所有的信息可分为两类，实时数据及预测数据。
 * 
 * 当日天气属于实时数据外，一周内的逐日预测也包括在预测数据中。
 * 
 * 生活指数属特殊的预测数据。由于生活指数涉及较多，数据体单独拎出来更便于管理
 * 
 * 
 */
public class WeatherData {

	private AreaInfo areaInfo;
	private CurrentWeather current;
	private WeatherForecast forecast;
	private LifeIndexes indexes;
	/**
	 * The city the request was made for. WeatherJsonParser casts it
	 * to CityRecord and checks every response's areaId against it.
	 */
	private CityInfo2 city;

	/**
	 * Leaves every part null. WeatherJsonParser fills existing parts, so current, forecast,
	 * indexes and city must be set before parsing.
	 */
	public WeatherData() {

	}

	public WeatherData(CityInfo2 city) {
		this.city = city;
	}

	public CityInfo2 getCity() {
		return city;
	}

	/*
	 * 设置预测信息
	 * 
	 * @param forecast 预测信息
	 */
	public void setForecast(WeatherForecast forecast) {
		this.forecast = forecast;
	}

	/***
	 * 设置生活指数信息
	 * 
	 * @param indexes 生活指数信息
	 */
	public void setIndexes(LifeIndexes indexes) {
		this.indexes = indexes;
	}

	public void setCurrent(CurrentWeather current) {
		this.current = current;
	}

	public void setCity(CityInfo2 city) {
		this.city = city;
	}

	/***
	 * 设置天气所属区域信息
	 * 
	 * @param areaInfo
	 *            区域信息
	 */
	public void setAreaInfo(AreaInfo areaInfo) {
		this.areaInfo = areaInfo;
	}

	public CurrentWeather getCurrent() {
		return current;
	}

	/***
	 * 获取天气所属区域信息
	 * 
	 * @return 区域信息
	 */
	public AreaInfo getAreaInfo() {
		return areaInfo;
	}

	/***
	 * 获取当日天气信息
	 * 
	 * @return 当日天气对象
	 */
	public CurrentWeather getCurrentData() {
		// Returns the same object as getCurrent().
		return current;
	}

	/**
	 * 获取预测信息 预测一周内的逐日天气情况信息，其中包含当日天气
	 * 
	 * @return 逐日天气预测情况的预测对象
	 */
	public WeatherForecast getForecast() {
		return forecast;
	}

	/***
	 * 获取生活指数
	 * 
	 * @return 生活指数信息
	 */
	public LifeIndexes getIndexes() {
		return indexes;
	}

	@Override
	public String toString() {
		// Prints only the default object identity, not the weather contents.
		return super.toString();
	}
}
