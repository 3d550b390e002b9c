/*
 * Runs one-time app setup guarded by a static instance. The first ensureInitialized call builds
 * the object from the application context; the constructor copies the city database, initializes
 * WeatherRepository, stores display sizes in ScreenMetrics statics and sets the API key fields.
 * Binding the voice service is separate: each ensureInitialized call binds while
 * VoiceServiceBinder.voiceManager is null, and release unbinds.
 */
package com.velmevex.cmfb.weather;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.draroren.aqi.weather.WeatherTask;
import com.draroren.data.WeatherFactory;
import com.draroren.weather.provider.WeatherFetchTask;
import com.velmevex.cmfb.aqi.ui.ScreenMetrics;
import com.velmevex.cmfb.aqi.ui.VoiceServiceBinder;

public class AppInitializer {
	
	private static AppInitializer instance;
	
	private AppInitializer(Context context) {
		// This is assigned before the rest of the setup, so if a later step throws, instance is
		// already non-null and ensureInitialized will not repeat the setup.
		instance = this;
		WeatherFactory.copyCityDatabase(context);
		WeatherRepository.init(context);
		DisplayMetrics metric = new DisplayMetrics();
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
    	wm.getDefaultDisplay().getMetrics(metric);
		// Sorts the two sides so that longSide and shortSide do not depend on orientation; a
		// square display takes the else branch with equal values.
		if (metric.widthPixels > metric.heightPixels) {
			ScreenMetrics.longSide = metric.widthPixels;
			ScreenMetrics.shortSide = metric.heightPixels;
		} else {
			ScreenMetrics.longSide = metric.heightPixels;
			ScreenMetrics.shortSide = metric.widthPixels;
		}
		// Example: a 1280x720 display gives a scale of 1280/636 ≈ 2.01 and a ratio of
		// (480/1280*720)/320 = 0.84375.
		ScreenMetrics.scale = ScreenMetrics.longSide / 636.0;
		ScreenMetrics.ratio=(480.0/ScreenMetrics.longSide*ScreenMetrics.shortSide)/320.0;
		ScreenMetrics.width = ScreenMetrics.screenWidth = metric.widthPixels;
		ScreenMetrics.height = ScreenMetrics.screenHeight = metric.heightPixels;
		ScreenMetrics.density = metric.density;
		WeatherFetchTask.forecastKey = "YOUR_FORECAST_API_KEY";
		WeatherFetchTask.indexKey = "YOUR_INDEX_API_KEY";
		WeatherFetchTask.nowKey = "YOUR_NOW_API_KEY";
		WeatherTask.apiKey = "YOUR_AQI_API_KEY";
	}
	
	public static void ensureInitialized(Context context){
		if (instance==null){
			instance = new AppInitializer(context.getApplicationContext());
		}
		if (VoiceServiceBinder.voiceManager==null){
			VoiceServiceBinder.bindVoiceService(context);
		}
	}
	
	/**
	 * Unbinds the voice service when a bind has succeeded, also before its connection arrived.
	 */
	public static void release(Context context){
		Log.i("测试", "解绑前"+VoiceServiceBinder.voiceManager);
		VoiceServiceBinder.unbindVoiceService(context);
	}
}
