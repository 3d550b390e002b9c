/*
 * Keeps per-city weather in a local SQLite database with four tables, all keyed by city name: a
 * city table of flags and update time, an observe table of current conditions, a windex table of
 * life indexes, and a forecast table of daily rows numbered by day_num. setCityGps adds a city
 * with has_data 0. saveWeather then fills or refreshes all four tables and sets has_data to 1, and
 * getCityInfo and getUpdateTime return null for a city until that has happened. The getters
 * rebuild the data objects from the stored rows, and deleteCity removes a city from every table.
 */
package com.velmevex.cmfb.weather.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.draroren.data.weather.CityInfo2;
import com.draroren.data.weather.CurrentWeather;
import com.draroren.data.weather.DailyForecast;
import com.draroren.data.weather.LifeIndex;
import com.draroren.data.weather.LifeIndexes;
import com.draroren.data.weather.WeatherData;
import com.draroren.data.weather.WeatherForecast;
import com.velmevex.cmfb.weather.util.Logger;

import java.util.List;
import java.util.Map;

public class WeatherDBHelper extends SQLiteOpenHelper {
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade, which drops and recreates every
	 * table, so all stored weather is lost on that change.
	 */
	private static final int DATABASE_VERSION = 3;
	private static final String COLUMN_DATABASE_NAME = "weather.db";

	private static final String COLUMN_TABLE_CURRENT = "city";
	private static final String COLUMN_TABLE_FORECAST = "forecast";
	/**
	 * Table of life index rows, several per city, told apart by name_en when saveWeather updates
	 * them.
	 */
	private static final String COLUMN_TABLE_LIFEINDEX = "windex";
	/**
	 * Table of current conditions, one row per city because city is its primary key.
	 */
	private static final String COLUMN_TABLE_OBSERVE = "observe";
	
	//city
	private static final String COLUMN_CITY = "city";
	private static final String COLUMN_CITY_EN = "city_en";
	/**
	 * Stored as 0 or 1; setCityGps clears it on every flagged row before setting it, so a call
	 * with isGPS true leaves that city as the only one at 1.
	 */
	private static final String COLUMN_ISGPS = "isgps";
	/**
	 * Set to 1 only by saveWeather, while rows added by setCityGps start at 0. getCityInfo and
	 * getUpdateTime treat 0 as having no weather, and saveWeather treats any value other than 1 as
	 * a new city whose detail rows must be inserted.
	 */
	private static final String COLUMN_HAS_DATA = "has_data";
	/**
	 * saveWeather writes System.currentTimeMillis() into this TEXT column, so getUpdateTime
	 * returns the milliseconds as a decimal string.
	 */
	private static final String COLUMN_UPDATE_TIME = "update_time";
	
	//current weather
	private static final String COLUMN_WEATHER_DESC = "weather_desc";
	private static final String COLUMN_TEMP_CURR = "temp_curr";    
	private static final String COLUMN_OBSERVE_TIME = "observe_time";
	/**
	 * Shared by the observe table, where it holds the wind direction, and the forecast table,
	 * where it holds each day's wind.
	 */
	private static final String COLUMN_WIND = "wind";
	private static final String COLUMN_WIND_SCALE = "windScale";
	private static final String COLUMN_WIND_SPEED = "wind_speed";
	private static final String COLUMN_HUMIDITY = "humidity";
	private static final String COLUMN_VISIBILITY = "visibility";
	private static final String COLUMN_PRESSURE = "pressure";
	//index
	private static final String COLUMN_INDEX_TIME = "index_time";
	private static final String COLUMN_INDEX_NAME_CN = "name_cn";
	private static final String COLUMN_INDEX_NAME_EN = "name_en";
	private static final String COLUMN_INDEX_VALUE = "value";
	private static final String COLUMN_INDEX_DESC = "desc";
	//forecast
	private static final String COLUMN_FORECAST_TIME = "forecast_time";
	private static final String COLUMN_DATETIME = "date_time";
	private static final String COLUMN_WEEK = "week";
	private static final String COLUMN_WEATHER_DAY = "weather_day";
	private static final String COLUMN_WEATHER_NIGHT = "weather_night";
	private static final String COLUMN_WEATHER_DAY_EN = "weather_day_en";
	private static final String COLUMN_WEATHER_NIGHT_EN = "weather_night_en";
	private static final String COLUMN_TEMP_DAY = "temp_day";
	private static final String COLUMN_TEMP_NIGHT = "temp_night";
	
	/**
	 * Zero-based position of a day in the saved forecast list; saveWeather uses it to find the row
	 * to update or trim, and getForecast orders by it.
	 */
	private static final String COLUMN_DAY_NUM = "day_num";

	private static final String TAG = "WeatherDBHelper";
	
	/**
	 * SQLiteOpenHelper opens the file lazily, so onCreate or onUpgrade runs on the first
	 * getWritableDatabase call rather than here.
	 */
	public WeatherDBHelper(Context context){
		super(context, COLUMN_DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	/**
	 * Joins each column as table.column, separated by commas with none trailing: for {"a","b"} and
	 * "city" it returns "city.a,city.b". An empty array gives an empty string.
	 */
	private static String qualifyColumns(String[] columns, String table){
		int length = columns.length;
		StringBuilder builder = new StringBuilder();
		for(int i = 0; i < length; i ++){
			builder.append(table);
			builder.append(".");
			builder.append(columns[i]);
			if(i < length - 1){
				builder.append(",");
			}
		}
		return builder.toString();
	}
	
	private static final String columnSpec =  qualifyColumns(new String[]{
			COLUMN_CITY_EN, COLUMN_CITY, COLUMN_ISGPS, COLUMN_HAS_DATA, COLUMN_UPDATE_TIME}, COLUMN_TABLE_CURRENT)
	+ qualifyColumns(new String[]{
			COLUMN_WEATHER_DESC, COLUMN_TEMP_CURR, COLUMN_OBSERVE_TIME, COLUMN_WIND, COLUMN_WIND_SCALE, 
			COLUMN_WIND_SPEED, COLUMN_HUMIDITY, COLUMN_VISIBILITY, COLUMN_PRESSURE}, COLUMN_TABLE_CURRENT)
	+ qualifyColumns(new String[]{COLUMN_INDEX_TIME, COLUMN_INDEX_NAME_CN,
			COLUMN_INDEX_NAME_EN, COLUMN_INDEX_VALUE, COLUMN_INDEX_DESC}, COLUMN_TABLE_CURRENT)
	+ qualifyColumns(new String[]{COLUMN_FORECAST_TIME,COLUMN_DATETIME, COLUMN_WEEK, 
			COLUMN_WEATHER_DAY, COLUMN_WEATHER_NIGHT, COLUMN_WEATHER_DAY_EN, COLUMN_WEATHER_NIGHT_EN, 
			COLUMN_TEMP_DAY, COLUMN_TEMP_NIGHT, COLUMN_WIND, COLUMN_DAY_NUM}, COLUMN_TABLE_CURRENT);
	
	/**
	 * Returns a CityInfo2 built from the stored city name, or null when the city has no row or its
	 * has_data flag is still 0.
	 */
	public CityInfo2 getCityInfo(String cityName){
		CityInfo2 cityInfo = null;
		// String.valueOf turns a null name into the text "null", so the bound argument is never
		// null and such a call simply matches no row.
		Cursor cityCursor = this.getWritableDatabase().
				query(COLUMN_TABLE_CURRENT, 
				new String[]{COLUMN_CITY, COLUMN_ISGPS, COLUMN_HAS_DATA, COLUMN_UPDATE_TIME},
				 COLUMN_CITY + "=?", new String[]{String.valueOf(cityName)}, null, null, null);
        Logger.log(TAG, "query city=" + cityName);
        if(cityCursor != null && cityCursor.getCount() > 0){
        	cityCursor.moveToFirst();
        	int hasData = cityCursor.getInt(cityCursor.getColumnIndex(COLUMN_HAS_DATA));
        	Logger.log(TAG, "hasData=" + hasData);
        	if(hasData != 0){
        		// Index 0 is the city column, the first entry of the projection above.
        		cityInfo = new CityInfo2(cityCursor.getString(0));
        	}
        }
		if(cityCursor != null){
			cityCursor.close();
		}
		return cityInfo;
	}
	
	/**
	 * Saves one city's current weather, life indexes and forecast. The city, current data,
	 * indexes holder and forecast holder are all dereferenced, so none may be null. The index map
	 * and forecast list may be null, and their tables are then left untouched.
	 */
	public void saveWeather(WeatherData weatherData){
		boolean isForecast = true;
		
		Log.i("测试", "isForecast:"+isForecast);
		SQLiteDatabase db = this.getWritableDatabase();    
		String city = weatherData.getCity().getCity();

        // has_data is read before the city row is rewritten below, because that rewrite sets it to
        // 1 and the old value decides isNewCity.
        Cursor cursor = db.rawQuery("select has_data from " + COLUMN_TABLE_CURRENT +" where city = ?;",
        		new String[]{String.valueOf(city)});      
        ContentValues values = new ContentValues();    
        values.put(COLUMN_CITY, city);
        values.put(COLUMN_HAS_DATA, 1);
        values.put(COLUMN_UPDATE_TIME, System.currentTimeMillis());
        // a city without stored data gets its rows inserted, otherwise they are updated
        boolean isNewCity = false;
        if(cursor!= null&&cursor.getCount()>0) {  
        	db.update(COLUMN_TABLE_CURRENT, values, COLUMN_CITY + "=?", new String[]{String.valueOf(city)});
        	cursor.moveToFirst();
        	// An existing row with has_data 0, as added by setCityGps, still counts as new, so its
        	// observe, index and forecast rows are inserted rather than updated.
        	isNewCity = cursor.getInt(0) != 1;
        }else{
        	db.insert(COLUMN_TABLE_CURRENT, null, values);
        	isNewCity = true;
        }  
        Logger.log(TAG, "c=" + cursor + "  count=" + cursor.getCount() + "  column=" + cursor.getColumnCount()
        		+ "  city=" + city);
        cursor.close();
       
        // The values are reused for the observe table below, either as a fresh row or as an update
        // of the city's single row.
        values = new ContentValues();    
        CurrentWeather weather = weatherData.getCurrentData();
        values.put(COLUMN_CITY, city);
        values.put(COLUMN_WEATHER_DESC, weather.getWeather());
        values.put(COLUMN_HUMIDITY, weather.getHumidity());
        values.put(COLUMN_TEMP_CURR, weather.getTemp());
        values.put(COLUMN_WIND, weather.getWindDirection());
        values.put(COLUMN_WIND_SCALE, weather.getWindScale());
        values.put(COLUMN_WIND_SPEED, weather.getWindSpeed());
        values.put(COLUMN_OBSERVE_TIME, weather.getUpdateTime());
        values.put(COLUMN_VISIBILITY, weather.getVisibility());
        values.put(COLUMN_PRESSURE, weather.getPressure());

    	LifeIndexes lifeIndexes = weatherData.getIndexes();
    	Map<String, LifeIndex> indexes = lifeIndexes.getIndexes();
        
        ContentValues indexValues = new ContentValues();
        
        WeatherForecast weatherForecast = weatherData.getForecast();
        List<DailyForecast> forecasts = weatherForecast.getForecasts();
       
        ContentValues forecastValues = new ContentValues();
    				    
        // A new city gets its observe row and one windex row per map entry inserted. A known city
        // has them updated in place, with index rows matched on city and English name.
        if(isNewCity){
        	db.insert(COLUMN_TABLE_OBSERVE, null, values);
        	if(indexes != null){
            	for (String key : indexes.keySet()) {  
            		indexValues.clear();
            		LifeIndex index = indexes.get(key);
    				indexValues.put(COLUMN_CITY, city);
    				indexValues.put(COLUMN_INDEX_NAME_CN, index.getNameCn());
    				indexValues.put(COLUMN_INDEX_NAME_EN, index.getNameEn());
    				indexValues.put(COLUMN_INDEX_VALUE, index.getValue());
    				indexValues.put(COLUMN_INDEX_DESC, index.getDesc());
    				// Every index row of one save carries the same release time, taken from the
    				// LifeIndexes holder.
    				indexValues.put(COLUMN_INDEX_TIME, lifeIndexes.getReleaseTime());
    				db.insert(COLUMN_TABLE_LIFEINDEX, null, indexValues);
    			}
            }
        }else{
        	db.update(COLUMN_TABLE_OBSERVE, values, COLUMN_CITY + "=?", new String[]{String.valueOf(city)});
        	if(indexes != null){
                for (String key : indexes.keySet()) {  
                	indexValues.clear();
            		LifeIndex index = indexes.get(key);
            		indexValues.put(COLUMN_CITY, city);
    				indexValues.put(COLUMN_INDEX_NAME_CN, index.getNameCn());
    				indexValues.put(COLUMN_INDEX_NAME_EN, index.getNameEn());
    				indexValues.put(COLUMN_INDEX_VALUE, index.getValue());
    				indexValues.put(COLUMN_INDEX_DESC, index.getDesc());
    				indexValues.put(COLUMN_INDEX_TIME, lifeIndexes.getReleaseTime());
    				db.update(COLUMN_TABLE_LIFEINDEX, indexValues, 
    						COLUMN_CITY + "=? and " +
    								COLUMN_INDEX_NAME_EN + " =?",
    						new String[]{String.valueOf(city), String.valueOf(index.getNameEn())});
    			}
            }
        	
        }
        
        // A null forecast list leaves the forecast table untouched, including the trimming step
        // below.
        if(forecasts != null){
        	for(int i = 0, len = forecasts.size(); i < len; i ++){
        		DailyForecast forecast = forecasts.get(i);
        		forecastValues.clear();
        		forecastValues.put(COLUMN_CITY, city);
        		forecastValues.put(COLUMN_FORECAST_TIME, weatherForecast.getReleaseTime());
        		// The list position becomes day_num, so one save writes rows numbered 0 to size
        		// minus 1.
        		forecastValues.put(COLUMN_DAY_NUM, i);
				forecastValues.put(COLUMN_DATETIME, forecast.getDatatime());
				forecastValues.put(COLUMN_WEEK, forecast.getWeek());
				forecastValues.put(COLUMN_WEATHER_DAY, forecast.getDescribeDay());
				forecastValues.put(COLUMN_WEATHER_NIGHT, forecast.getDescribeNight());
				forecastValues.put(COLUMN_WEATHER_DAY_EN, forecast.getDescribeDayEn());
				forecastValues.put(COLUMN_WEATHER_NIGHT_EN, forecast.getDescribeNightEn());
				forecastValues.put(COLUMN_TEMP_DAY, forecast.getTempDay());
				forecastValues.put(COLUMN_TEMP_NIGHT, forecast.getTempNight());
				forecastValues.put(COLUMN_WIND, forecast.getWind());
				
				// For a known city the row with the same day_num is updated; when no such row
				// exists, update returns 0 and the day is inserted, so a list longer than the
				// stored one gains rows.
				if(isNewCity){
					db.insert(COLUMN_TABLE_FORECAST, null, forecastValues);
				}else if(db.update(COLUMN_TABLE_FORECAST, forecastValues, 
							COLUMN_CITY + "=? and day_num" + " ='" + i + "'", new String[]{String.valueOf(city)}) == 0){
					db.insert(COLUMN_TABLE_FORECAST, null, forecastValues);
				}
			}
        	// Removes days left over from a longer earlier forecast: with 7 days stored and a new
        	// list of 5, days 0 to 4 were rewritten above and days 5 and 6 are deleted here.
        	if(!isNewCity){
        		db.delete(COLUMN_TABLE_FORECAST, COLUMN_CITY + "=? and " + COLUMN_DAY_NUM + " >= ?",
        				new String[]{String.valueOf(city), String.valueOf(forecasts.size())});
        	}
        }
	}
	
	/**
	 * Adds the city if it is unknown, otherwise updates its GPS flag.
	 * When isGPS is set, the flag is first cleared on all other cities.
	 * @return true if the city was added
	 */
	public boolean setCityGps(String city, boolean isGPS) {
		SQLiteDatabase db = this.getWritableDatabase();
		
		// Clearing every flagged row first means that, after the insert or update below, the named
		// city is the only one with isgps 1.
		if(isGPS){
			ContentValues values = new ContentValues();    
			values.put(COLUMN_ISGPS, 0);
			db.update(COLUMN_TABLE_CURRENT, values, COLUMN_ISGPS + "= 1", null);
		}

		Cursor cursor = db.rawQuery("select * from " + COLUMN_TABLE_CURRENT + " where city = ?;",
				new String[]{String.valueOf(city)});
		boolean isNewCity = true;  
		// A null cursor falls to the update branch and is reported as an existing city.
		if(cursor != null && cursor.getCount() == 0) {
			ContentValues values = new ContentValues();    
			values.put(COLUMN_CITY, city);
			values.put(COLUMN_ISGPS, isGPS?1:0);
			// has_data 0 keeps getCityInfo and getUpdateTime returning null and makes the next
			// saveWeather insert the observe, index and forecast rows.
			values.put(COLUMN_HAS_DATA, 0);
			db.insert(COLUMN_TABLE_CURRENT, null, values);
		}else{
			ContentValues values = new ContentValues();    
			values.put(COLUMN_ISGPS, isGPS ? 1 : 0);
			db.update(COLUMN_TABLE_CURRENT, values, COLUMN_CITY + " = ? ", new String[]{String.valueOf(city)});
			isNewCity = false;
		}
	        
		if(cursor != null){
			cursor.close();
		}
		return isNewCity;
  
	}
	
	/**
	 * Returns the stored update time as text, or null when the city has no row or has_data is
	 * still 0.
	 */
	public String getUpdateTime(String cityName){
		String updateTime = null;
		Cursor cityCursor = this.getWritableDatabase().
				query(COLUMN_TABLE_CURRENT, 
				new String[]{COLUMN_CITY, COLUMN_ISGPS, COLUMN_HAS_DATA, COLUMN_UPDATE_TIME},
				 COLUMN_CITY + "=?", new String[]{String.valueOf(cityName)}, null, null, null);
        if(cityCursor != null && cityCursor.getCount() > 0){
        	cityCursor.moveToFirst();
        	int hasData = cityCursor.getInt(cityCursor.getColumnIndex(COLUMN_HAS_DATA));
        	Logger.log(TAG, "hasData=" + hasData);
        	if(hasData != 0){
        		// Index 3 is update_time in the projection above.
        		updateTime=cityCursor.getString(3);
        	}
        }
        if(cityCursor != null){
        	cityCursor.close();
        }
        return updateTime;
	}
	
	/**
	 * Rebuilds the current conditions from the city's observe row, or returns null when none is
	 * stored.
	 */
	public CurrentWeather getCurrentWeather(String city){
		CurrentWeather currentWeather = null;
		SQLiteDatabase db = this.getWritableDatabase();
		// Cursor indices below follow this projection order; visibility and pressure are not part
		// of it, so they are not set on the returned object.
		Cursor cursor = db.query(COLUMN_TABLE_OBSERVE, 
				new String[]{COLUMN_WEATHER_DESC, COLUMN_HUMIDITY, COLUMN_OBSERVE_TIME, 
				COLUMN_TEMP_CURR, COLUMN_WIND, COLUMN_WIND_SCALE, COLUMN_WIND_SPEED},
				COLUMN_CITY + "=?", new String[]{String.valueOf(city)}, null, null, null);
		if(cursor != null && cursor.getCount() > 0){
			cursor.moveToFirst();
			currentWeather = new CurrentWeather();
			currentWeather.setWeather(cursor.getString(0));
			currentWeather.setHumidity(cursor.getString(1));
			currentWeather.setUpdateTime(cursor.getString(2));
			currentWeather.setTemp(cursor.getString(3));
			currentWeather.setWindDirection(cursor.getString(4));
			currentWeather.setWindScale(cursor.getString(5));
			currentWeather.setWindSpeed(cursor.getString(6));
		}
		if(cursor != null){
			cursor.close();
		}
		return currentWeather;
	}
	
	/**
	 * Rebuilds all stored life indexes of a city, or returns null when it has no windex rows.
	 */
	public LifeIndexes getIndexes(String city){
		LifeIndexes lifeIndexes = null;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.query(COLUMN_TABLE_LIFEINDEX, 
				new String[]{COLUMN_INDEX_NAME_CN, COLUMN_INDEX_NAME_EN, 
				COLUMN_INDEX_VALUE, COLUMN_INDEX_DESC, COLUMN_INDEX_TIME},
				COLUMN_CITY + "=?", new String[]{String.valueOf(city)}, null, null, null);
		if(cursor != null && cursor.getCount() > 0){
			lifeIndexes = new LifeIndexes();
			// A fresh cursor sits before the first row, so moveToNext visits every row starting
			// with the first.
			while(cursor.moveToNext()){
				LifeIndex index = new LifeIndex();
				index.setNameCn(cursor.getString(0));
				index.setNameEn(cursor.getString(1));
				index.setValue(cursor.getString(2));
				index.setDesc(cursor.getString(3));
				// The English name is the map key when present, and the Chinese name is used when
				// the English one is null or empty.
				if(!TextUtils.isEmpty(cursor.getString(1))){
					lifeIndexes.putIndex(cursor.getString(1), index);
				}else{
					lifeIndexes.putIndex(cursor.getString(0), index);
				}
				// Each row is tried in turn until the release time is non-empty; saveWeather
				// writes the same value to every row of one save.
				if(TextUtils.isEmpty(lifeIndexes.getReleaseTime())){
					lifeIndexes.setReleaseTime(cursor.getString(4));
				}
			}
		}
		if(cursor != null){
			cursor.close();
		}
		return lifeIndexes;
	}
	
	/**
	 * Rebuilds the stored daily forecast, ordered by day_num, or returns null when the city has no
	 * forecast rows.
	 */
	public WeatherForecast getForecast(String city){
		WeatherForecast forecast = null;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.query(COLUMN_TABLE_FORECAST, 
				new String[]{COLUMN_DATETIME, COLUMN_WEEK, COLUMN_WEATHER_DAY, COLUMN_WEATHER_NIGHT, 
				COLUMN_WEATHER_DAY_EN, COLUMN_WEATHER_NIGHT_EN, 
				COLUMN_TEMP_DAY, COLUMN_TEMP_NIGHT, COLUMN_WIND, COLUMN_FORECAST_TIME},
				COLUMN_CITY + "=?", new String[]{String.valueOf(city)}, null, null, COLUMN_DAY_NUM);
		if(cursor != null && cursor.getCount() > 0){
			forecast = new WeatherForecast();
			while(cursor.moveToNext()){
				DailyForecast dailyForecast = new DailyForecast();
				dailyForecast.setDatatime(cursor.getString(0));
				dailyForecast.setWeek(cursor.getString(1));
				dailyForecast.setDescribeDay(cursor.getString(2));
				dailyForecast.setDescribeNight(cursor.getString(3));
				dailyForecast.setDescribeDayEn(cursor.getString(4));
				dailyForecast.setDescribeNightEn(cursor.getString(5));
				dailyForecast.setTempDay(cursor.getString(6));
				dailyForecast.setTempNight(cursor.getString(7));
				dailyForecast.setWind(cursor.getString(8));
				// Because rows come sorted by day_num and saveWeather keeps them numbered 0 to n
				// minus 1, the cursor position equals each row's day_num.
				forecast.addForecast(cursor.getPosition(), dailyForecast);
				// Same rule as for indexes: the first row that makes the release time non-empty
				// sets it.
				if(TextUtils.isEmpty(forecast.getReleaseTime())){
					forecast.setReleaseTime(cursor.getString(9));
				}
			}
		}
		if(cursor != null){
			cursor.close();
		}
		return forecast;
	}
	
	/**
	 * Removes the city from all four tables, so a later setCityGps or saveWeather treats it as
	 * new.
	 */
	public void deleteCity(String city){
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(COLUMN_TABLE_CURRENT, COLUMN_CITY + " = ?", new String[]{String.valueOf(city)});
		db.delete(COLUMN_TABLE_FORECAST, COLUMN_CITY + " = ?", new String[]{String.valueOf(city)});
		db.delete(COLUMN_TABLE_LIFEINDEX, COLUMN_CITY + " = ?", new String[]{String.valueOf(city)});
		db.delete(COLUMN_TABLE_OBSERVE, COLUMN_CITY + " = ?", new String[]{String.valueOf(city)});
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder tableSpecBuilder = new StringBuilder();
		// The city column has no declared type, only PRIMARY KEY, so each name has one row;
		// getCityInfo, getUpdateTime and setCityGps read only the first match.
		tableSpecBuilder.append(COLUMN_CITY 				+ " PRIMARY KEY,");
		tableSpecBuilder.append(COLUMN_CITY_EN 				+ " TEXT,");
		tableSpecBuilder.append(COLUMN_ISGPS 				+ " INTEGER NOT NULL DEFAULT " + 0 + ",");
		tableSpecBuilder.append(COLUMN_HAS_DATA 			+ " INTEGER NOT NULL DEFAULT " + 0 + ",");
		tableSpecBuilder.append(COLUMN_UPDATE_TIME 			+ " TEXT");
		
		String tmp = "CREATE TABLE " + COLUMN_TABLE_CURRENT + " (" + tableSpecBuilder.toString() + ");";
		db.execSQL(tmp);
		
		tableSpecBuilder = new StringBuilder();
		// city is the primary key here too, so the observe table holds at most one row per city.
		tableSpecBuilder.append(COLUMN_CITY 				+ " PRIMARY KEY,");
		tableSpecBuilder.append(COLUMN_WEATHER_DESC			+ " TEXT,");
		tableSpecBuilder.append(COLUMN_TEMP_CURR 			+ " TEXT,");
		tableSpecBuilder.append(COLUMN_WIND 				+ " TEXT,");
		tableSpecBuilder.append(COLUMN_WIND_SCALE 			+ " TEXT,");
		tableSpecBuilder.append(COLUMN_WIND_SPEED 			+ " TEXT,");
		tableSpecBuilder.append(COLUMN_HUMIDITY 			+ " TEXT,");
		tableSpecBuilder.append(COLUMN_VISIBILITY 			+ " TEXT,");
		tableSpecBuilder.append(COLUMN_PRESSURE 			+ " TEXT,");
		tableSpecBuilder.append(COLUMN_OBSERVE_TIME 		+ " TEXT");
				
		tmp = "CREATE TABLE " + COLUMN_TABLE_OBSERVE + " (" + tableSpecBuilder.toString() + ");";
		db.execSQL(tmp);
			    
		tableSpecBuilder = new StringBuilder();
		// No key is declared, so a city can have any number of index rows.
		tableSpecBuilder.append(COLUMN_CITY 				+ " TEXT,");
		tableSpecBuilder.append(COLUMN_INDEX_TIME 			+ " TEXT,");
		tableSpecBuilder.append(COLUMN_INDEX_NAME_CN 		+ " TEXT,");
		tableSpecBuilder.append(COLUMN_INDEX_NAME_EN 		+ " TEXT,");
		tableSpecBuilder.append(COLUMN_INDEX_VALUE 			+ " TEXT,");
		tableSpecBuilder.append(COLUMN_INDEX_DESC 			+ " TEXT");
		
		tmp = "CREATE TABLE " + COLUMN_TABLE_LIFEINDEX + " (" + tableSpecBuilder.toString() + ");";
		db.execSQL(tmp);
		tableSpecBuilder = new StringBuilder();
		tableSpecBuilder.append(COLUMN_CITY 				+ " TEXT,");
		// INTEGER type lets getForecast sort day_num numerically.
		tableSpecBuilder.append(COLUMN_DAY_NUM 				+ " INTEGER,");
		tableSpecBuilder.append(COLUMN_FORECAST_TIME 		+ " TEXT,");
		tableSpecBuilder.append(COLUMN_DATETIME 			+ " TEXT,");
		tableSpecBuilder.append(COLUMN_WEEK 				+ " TEXT,");
		tableSpecBuilder.append(COLUMN_WEATHER_DAY 			+ " TEXT,");
		tableSpecBuilder.append(COLUMN_WEATHER_NIGHT 		+ " TEXT,");
		tableSpecBuilder.append(COLUMN_WEATHER_DAY_EN 		+ " TEXT,");
		tableSpecBuilder.append(COLUMN_WEATHER_NIGHT_EN 	+ " TEXT,");
		tableSpecBuilder.append(COLUMN_TEMP_DAY 			+ " TEXT,");
		tableSpecBuilder.append(COLUMN_TEMP_NIGHT 			+ " TEXT,");
		tableSpecBuilder.append(COLUMN_WIND 				+ " TEXT");
		
		tmp = "CREATE TABLE " + COLUMN_TABLE_FORECAST + " (" + tableSpecBuilder.toString() + ");";
		db.execSQL(tmp);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
				+ newVersion + ", which will destroy all old data");
		db.execSQL("DROP TABLE IF EXISTS " + COLUMN_TABLE_CURRENT);
		db.execSQL("DROP TABLE IF EXISTS " + COLUMN_TABLE_LIFEINDEX);
		db.execSQL("DROP TABLE IF EXISTS " + COLUMN_TABLE_FORECAST);
		db.execSQL("DROP TABLE IF EXISTS " + COLUMN_TABLE_OBSERVE);
		onCreate(db);
	}

}
