/*
 * Keeps weather for the saved cities in one shared instance. Reads go through an in-memory cache
 * backed by WeatherDBHelper. When provider keys are missing, loadWeather first runs a Bmob key
 * query, and fetchWeather then submits a task to the TaskQueue. Results return through
 * WeatherResponseListener, which stores them with putWeather and notifies the listeners registered
 * by addListener.
 */
package com.velmevex.cmfb.weather;

import android.content.Context;
import android.database.Cursor;

import cn.bmob.v3.BmobQuery;

import com.draroren.util.NetworkUtils;
import com.draroren.util.WeatherKey;
import com.draroren.data.ErrorType;
import com.draroren.data.TaskQueue;
import com.draroren.data.WeatherCallback;
import com.draroren.data.WeatherFactory;
import com.draroren.data.WeatherTask;
import com.draroren.data.weather.AreaInfo;
import com.draroren.data.weather.CityInfo2;
import com.draroren.data.weather.CurrentWeather;
import com.draroren.data.weather.LifeIndexes;
import com.draroren.data.weather.WeatherData;
import com.draroren.data.weather.WeatherForecast;
import com.draroren.weather.provider.WeatherFetchTask;
import com.velmevex.cmfb.weather.database.WeatherDBHelper;
import com.velmevex.cmfb.weather.model.WeatherCity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WeatherRepository {

	private WeatherRepository(Context context) {
		this.database = new WeatherDBHelper(context);
	}

	private static WeatherRepository instance = null;
	/**
	 * init always replaces the instance and copies the city database. getInstance creates an
	 * instance only on first use and copies nothing.
	 */
	public static void init(Context context) {
		instance = new WeatherRepository(context);
		WeatherFactory.copyCityDatabase(context);
	}

	public static WeatherRepository getInstance(Context context) {
		if (instance == null) {
			instance = new WeatherRepository(context);
		}
		return instance;
	}

	private final Map<String, WeatherData> cache = new HashMap<String, WeatherData>();

	private WeatherCallback responseListener = new WeatherResponseListener(this);

	/**
	 * A set, so adding the same listener twice registers it once. WeatherResponseListener iterates
	 * it directly.
	 */
	Set<WeatherListener> listeners = new HashSet<WeatherListener>();

	private WeatherDBHelper database;
	private TaskQueue fetcher = new TaskQueue();

	/**
	 * True while a key query is in flight. loadWeather sets it, and WeatherKeyListener clears it
	 * on both success and error.
	 */
	boolean loading;

	public boolean
	setCityGps(
			   String city,
			   boolean gps ) {
		return database.setCityGps(city, gps);
	}
	
	public List<WeatherCity> getCities() {
		List<WeatherCity> ret = null;
		Cursor c = database.getReadableDatabase().query("city",
				new String[] { "city", "isgps", "has_data", "update_time" }, null, null, null,
				null, null);
		if (c != null) {
			// The result is null only when the cursor is null, and an empty table gives an empty
			// list. Columns are read by position, in the order requested.
			ret = new ArrayList<WeatherCity>(c.getCount());
			while (c.moveToNext()) {
				WeatherCity city = new WeatherCity();
				city.setName(c.getString(0));
				city.setGps(c.getInt(1) == 1);
				city.setHasData(c.getInt(2) == 1);
				city.setUpdateTime(c.getLong(3));
				ret.add(city);
			}
			c.close();
		}
		return ret;
	}
	
	public Cursor queryCityColumns(String[] columns){
		return database.getReadableDatabase().query("city",
				columns, null, null, null,
				null, null);
	}

	public String getGpsCity(){
		String ret = null;
		Cursor c = database.getReadableDatabase().query("city",
				new String[] { "city", "isgps", "has_data", "update_time" }, "isgps='1'", null, null,
				null, null);
		// Only the first row flagged isgps='1' is used, and the result is null when no city is
		// flagged.
		if (c != null && c.getCount() > 0){
			c.moveToFirst();
			ret = c.getString(c.getColumnIndex("city"));
		}
		if (c != null) {
			c.close();
		}
		return ret;
	}
	public void removeCity(String city) {
		// Both the cache entry and the database row are removed, so getWeather cannot return the
		// removed city's cached data.
		cache.remove(city);
		database.deleteCity(city);
	}

	public WeatherData getWeather(String city){
		// A cache hit is returned as is. On a miss, the parts are loaded from the database and the
		// assembled result is cached, while a city with no stored city info gives null and caches
		// nothing.
		WeatherData data = cache.get(city);
		if (data == null) {
			CityInfo2 cityInfo = database.getCityInfo(city);
			if (cityInfo == null) {
				return null;
			}
			CurrentWeather current = database.getCurrentWeather(city);
			LifeIndexes indexes = database.getIndexes(city);
			WeatherForecast forecast = database.getForecast(city);
			AreaInfo locationInfo = new AreaInfo();
			String time = database.getUpdateTime(city);
			// The AreaInfo city-name field carries the stored update time, not a name.
			// WeatherFragment.updateUi parses it as milliseconds to judge staleness.
			locationInfo.setCityName(time);

			data = new WeatherData();
			data.setCity(cityInfo);
			data.setCurrent(current);
			data.setIndexes(indexes);
			data.setForecast(forecast);
			data.setAreaInfo(locationInfo);
			cache.put(city, data);
		}
		return data;
	}

	public boolean isRequestPending(String city) {
		return fetcher.isRunning(city);
	}

	final void fetchWeather(String city, Context context) {
		CityInfo2 cityInfo2 = WeatherFactory.getProvider(context).findCity(city);
		// A city missing from the city table has no task: it is reported as CITY_ERROR.
		if (cityInfo2 == null) {
			responseListener.onResult(new CityInfo2(city), ErrorType.CITY_ERROR);
			return;
		}
		WeatherTask task = WeatherFactory.createTask(cityInfo2, responseListener);
		// The TaskQueue runs the task, and its outcome arrives at responseListener.
		fetcher.submit(task);
	}

	public void loadWeather(String city, Context context){
		// When the keys are missing and the network is up, they are queried once, and calls made
		// while that query is in flight return without fetching their city. When the keys are
		// known, or there is no network, the fetch goes ahead directly.
		if (WeatherFetchTask.nowKey == null && NetworkUtils.isNetworkAvailable(context)){
			if ( !loading){
				loading = true;
				
				BmobQuery<WeatherKey> query = new BmobQuery<WeatherKey>();
				query.addQueryKeys("index,forecast,live");
				query.findObjects(context, new WeatherKeyListener(this,city,context));
				
			}
		}else {
			fetchWeather(city, context);
		}
	}

	public synchronized void putWeather(String city, WeatherData data) {
		// Replaces the response's area info with one whose city-name field holds the current time
		// in milliseconds. getWeather fills the same field from the database, and this resets the
		// one-hour check in WeatherFragment.
		AreaInfo areaInfo = new AreaInfo();
		areaInfo.setCityName(Long.toString(System.currentTimeMillis()));
		data.setAreaInfo(areaInfo);
		cache.put(city, data);
		database.saveWeather(data);
	}

	public boolean hasCity(String string) {
		// The name is bound as a query argument, and String.valueOf turns a null argument into the
		// text "null".
		Cursor c = database.getReadableDatabase().query("city",
				new String[] { "city", "isgps", "has_data", "update_time" }, "city=?", new String[] { String.valueOf(string) }, null,
				null, null);
		boolean found = c != null && c.getCount() > 0;
		if (c != null) {
			c.close();
		}
		return found;
	}

	public void addListener(WeatherListener listener) {
		listeners.add(listener);
	}

	public void removeListener(WeatherListener listener) {
		listeners.remove(listener);
	}
}
