/*
 * Lazy singleton holding one WeatherTaskManager and one AirQualityDbHelper. The first getInstance
 * call builds both with its context; later calls return that same object and ignore the context
 * they pass.
 */
package com.velmevex.cmfb.aqi;

import android.content.Context;
import com.draroren.aqi.db.AirQualityDbHelper;
import com.draroren.aqi.weather.WeatherTaskManager;

/**
 * {@link AqiManager}是空气质量管理类的单例对象
**/
public class AqiManager {

	/** 单例 */
	public static AqiManager instance = null;

	private WeatherTaskManager requestHolder;

	private AirQualityDbHelper database;

	private AqiManager(Context context) {
		// 初始化对象
		requestHolder = new WeatherTaskManager();
		database = new AirQualityDbHelper(context);
	}

	public static AqiManager getInstance(Context context) {
		if (instance == null)
			instance = new AqiManager(context);
		return instance;
	}

	public WeatherTaskManager getRequestHolder() {
		return requestHolder;
	}

	public AirQualityDbHelper getDatabase() {
		return database;
	}

}
