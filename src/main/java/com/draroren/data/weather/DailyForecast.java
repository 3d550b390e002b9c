/*
 * One day of a forecast held as raw strings, filled by WeatherJsonParser.parseForecast from a
 * single element of the reply's forecasts array. These objects are kept in order in a
 * WeatherForecast. No date or temperature is parsed, so callers receive exactly the text the
 * server sent.
 */
package com.draroren.data.weather;

public class DailyForecast {
	/**
	 * datatime is filled from the JSON key date, and week from week.
	 */
	private String datatime;
	private String week;
	private String describeDay;
	private String describeNight;

	/**
	 * The En fields receive the JSON codeD and codeN values rather than the textD and textN
	 * descriptions. tempDay, tempNight and wind come from tempD, tempN and wind.
	 */
	private String describeDayEn;
	private String describeNightEn;
	private String tempDay;
	private String tempNight;
	private String wind;

	public String getDatatime() {
		return datatime;
	}

	public void setDatatime(String datatime) {
		this.datatime = datatime;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getDescribeDay() {
		return describeDay;
	}

	public void setDescribeDay(String describeDay) {
		this.describeDay = describeDay;
	}

	public String getDescribeNight() {
		return describeNight;
	}

	public void setDescribeNight(String describeNight) {
		this.describeNight = describeNight;
	}

	public String getDescribeDayEn() {
		return describeDayEn;
	}

	public void setDescribeDayEn(String describeDayEn) {
		this.describeDayEn = describeDayEn;
	}

	public String getDescribeNightEn() {
		return describeNightEn;
	}

	public void setDescribeNightEn(String describeNightEn) {
		this.describeNightEn = describeNightEn;
	}

	public String getTempDay() {
		return tempDay;
	}

	public void setTempDay(String tempDay) {
		this.tempDay = tempDay;
	}

	public String getTempNight() {
		return tempNight;
	}

	public void setTempNight(String tempNight) {
		this.tempNight = tempNight;
	}

	public String getWind() {
		return wind;
	}

	public void setWind(String wind) {
		this.wind = wind;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String dataTimeStr = " datatime=" + datatime;
		String weekStr = " week=" + week;
		String describeDayStr = " describeDay=" + describeDay;
		String describeNightStr = " describeNight=" + describeNight;

		String describeDayStrEn = " describeDay_en=" + describeDayEn;
		String describeNightStrEn = " describeNight_en=" + describeNightEn;
		String tempDayStr = " tempDay=" + tempDay;
		String tempNightStr = " tempNight=" + tempNight;
		String windStr = " wind=" + wind;

		sb.append(dataTimeStr).append(weekStr).append(describeDayStr).append(describeNightStr)
				.append(describeDayStrEn).append(describeNightStrEn).append(tempDayStr).append(tempNightStr)
				.append(windStr);
		return sb.toString();
	}
}
