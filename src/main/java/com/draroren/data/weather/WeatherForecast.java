/*
 * Ordered list of daily forecasts plus their release time, filled by
 * WeatherJsonParser.parseForecast.
 */
package com.draroren.data.weather;

import java.util.ArrayList;
import java.util.List;

/***
 * 本类定义更细的天气预报，包含数据发布时间及当日发布时间点之后的天气预报信息
 *
 */
public class WeatherForecast {
	private String releaseTime;
	private List<DailyForecast> forecasts;

	public WeatherForecast() {
		// 7 is only the initial capacity: the list starts empty and grows past seven entries if
		// needed.
		forecasts = new ArrayList<DailyForecast>(7);
	}

	public List<DailyForecast> getForecasts() {
		return forecasts;
	}

	/***
	 * 添加一天的天气预报数据
	 * 
	 * @param Position
	 *            当前预报的日期，0表示当前日期，1表示明日，依次类推
	 * @param forecast
	 *            天气预报数据
	 */
	public void addForecast(int Position, DailyForecast forecast) {
		// List.add(index, element) inserts the element and shifts later ones along. Position must
		// lie between 0 and the current size, or IndexOutOfBoundsException is thrown. Adding at 0,
		// 1, 2 in turn simply appends.
		forecasts.add(Position, forecast);
	}

	/***
	 * 设置天气预报的发布日期
	 * 
	 * @param releaseTime 发布时间
	 */
	public void setReleaseTime(String releaseTime) {
		this.releaseTime = releaseTime;
	}

	/***
	 * 获取天气预报的发布时间
	 * 
	 * @return 发布时间
	 */
	public String getReleaseTime() {
		return releaseTime;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(" releaseTime=" + releaseTime);

		sb.append(" mForcastList=");
		if (forecasts != null) {
			for (DailyForecast forcast : forecasts) {
				sb.append(forcast.toString());
			}
		}
		return sb.toString();
	}
}
