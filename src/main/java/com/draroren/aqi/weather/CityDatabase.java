/*
 * Looks up a city in the local SQLite file city.db and maps the first matching geo row to a
 * CityInfo. One lazily created instance keeps the database open for the app's life, and queryCity
 * turns the name into a LIKE pattern before querying.
 */
package com.draroren.aqi.weather;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.draroren.aqi.entity.CityInfo;

public class CityDatabase {
	private static CityDatabase instance = null;
	private Context context;
	private SQLiteDatabase database;
	
	private CityDatabase(Context context){
		this.context = context;
		database = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("city.db"), null);
	}
	
	public static CityDatabase getInstance(Context context){
		if(instance == null){
			// Stores the application context, so the singleton does not hold on to the caller's
			// context.
			instance = new CityDatabase(context.getApplicationContext());
		}
		
		return instance;
	}
	
	/**
	 * Each 区, 市 or 县 becomes the % wildcard, so "泰州市" becomes "泰州%" and matches any name_cn
	 * starting with 泰州.
	 */
	private static String convert(String src){
		String result = src.replace("区", "%");
		result = result.replace("市", "%");
		result = result.replace("县", "%");
		return result;
	}
	
	public CityInfo queryCity(String city){
		CityInfo result = null;
		
		if(city != null){
			city = convert(city);
			Cursor cursor = database.rawQuery("select * from geo where name_cn like ?", new String[]{city});
			// Only the first matching row is read; a null city or no match returns null.
			if(cursor != null && cursor.getCount() > 0){
				cursor.moveToFirst();
				result = new CityInfo();
				result.setCityName(cursor.getString(cursor.getColumnIndex("district_cn")));
				// For 泰州 only, "shi" is appended to the English name stored as the district.
				if(result.getCityName().equals("泰州")){
					result.setDistrict(cursor.getString(cursor.getColumnIndex("name_en"))+"shi");
				}else{
					result.setDistrict(cursor.getString(cursor.getColumnIndex("name_en")));
				}
				result.setProvince(cursor.getString(cursor.getColumnIndex("areaCode")));
				
			}
			// The cursor is closed whether or not any row matched.
			if(cursor != null){
				cursor.close();
			}
		}
		return result;
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		
		if(database != null && database.isOpen()){
			database.close();
		}
	};
}
