/*
 * Reads place names from a geo table in the city.db SQLite file. searchDistricts answers a
 * substring search on the spot, while loadProvinces fills two fields that the getters hand out as
 * live lists: province names, and at the same index the districts of that province. Both lists
 * stay empty until loadProvinces runs, and each call appends to them again. Every method uses the
 * one handle opened in the constructor, so close() must come last.
 */
package com.draroren.navigation.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.draroren.navigation.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class CityDatabase {
	private static final String TAG = CityDatabase.class.getSimpleName();
	
	private SQLiteDatabase db;
	
	public CityDatabase(Context context) {
		// Opens the file under the app's database directory, creating it if absent; the handle
		// stays open until close().
		db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("city.db"), null);
	}
	
	public List<String> searchDistricts(String str) {
		List<String> list = new ArrayList<String>();
		// district_cn=name_cn keeps only district rows; one pattern is bound to all three columns,
		// so "ku" becomes "%ku%" and matches any value containing ku.
		String sql = "select district_cn from geo where district_cn=name_cn and (cityjp like ? or district_cn like ? or district_en like ?)";
		String pattern = "%" + str + "%";
		Cursor cursor = db.rawQuery(sql, new String[] { pattern, pattern, pattern });
		if (cursor.moveToFirst()) {
			String district = null;
            do {
            	district = cursor.getString(cursor.getColumnIndex("district_cn"));
            	list.add(district);
            } while (cursor.moveToNext());
        }
        cursor.close();
		return list;
	}
	
	public void close() {
		db.close();
	}
	
	private ArrayList<String> provinces = new ArrayList<String>();
	private ArrayList<ArrayList<String>> districtsByProvince = new ArrayList<ArrayList<String>>();
	
	public ArrayList<String> getProvinces() {
		return provinces;
	}
	
	public ArrayList<ArrayList<String>> getDistrictsByProvince() {
		return districtsByProvince;
	}
	
	public void loadProvinces() {
		String sql = "select distinct prov_cn from geo order by prov_en asc";
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
            do {
            	provinces.add(cursor.getString(cursor.getColumnIndex("prov_cn")));
            } while (cursor.moveToNext());
        } else {
        	Logger.error(TAG, "no data!");
        }
        cursor.close();
        
        for (String prov : provinces) {
        	sql = "select district_cn from geo where prov_cn='" + prov + "' and district_cn=name_cn and district_cn<>prov_cn";
    		cursor = db.rawQuery(sql, null);
    		if (cursor.moveToFirst()) {
    			String district = null;
    			ArrayList<String> districts = new ArrayList<String>();
                do {
                	district = cursor.getString(cursor.getColumnIndex("district_cn"));
                	districts.add(district);
                } while (cursor.moveToNext());
                districtsByProvince.add(districts);
            } else {
            	// An empty list keeps each index aligned with provinces even for a province with
            	// no districts.
            	districtsByProvince.add(new ArrayList<String>());
            }
            cursor.close();
        }
	}
	
}
