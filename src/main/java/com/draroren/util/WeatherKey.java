/*
 * Plain record of four string fields with their getters and setters; extending BmobObject makes it
 * a record type of the Bmob SDK.
 */
package com.draroren.util;

import cn.bmob.v3.BmobObject;

public class WeatherKey extends BmobObject {
	private String quality;
	private String forecast;
	private String index;
	private String live; 
	
	public String getForecast() {
		return forecast;
	}

	public String getIndex() {
		return index;
	}
	
	public String getLive() {
		return live;
	}

	public String getQuality() {
		return quality;
	}

	public void setForecast(String forecast) {
		this.forecast = forecast;
	}

	public void setIndex(String index) {
		this.index = index;
	}
	
	public void setLive(String live) {
		this.live = live;
	}

	public void setQuality(String quality) {
		this.quality = quality;
	}
	
}
