/*
 * Stores per-station air-quality readings and a ranked list of cities in a local SQLite database,
 * and converts between those rows and the entity objects. onCreate builds two tables: airquality
 * holds one row per station reading, and airqualitysort holds ranked cities. saveRecords and
 * getCityAirQuality write and read station rows for a city, matched by the text of
 * CityInfo.toString(). saveRanking, getRankings, clearRankings and getTimeQuery work on the
 * ranking table. Each public read or write method opens the database through getWritableDatabase,
 * and each query closes its cursor before returning.
 */
package com.draroren.aqi.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.draroren.aqi.entity.AirQualityRecord;
import com.draroren.aqi.entity.CityAirQuality;
import com.draroren.aqi.entity.CityInfo;

import java.util.ArrayList;
import java.util.List;

public class AirQualityDbHelper extends SQLiteOpenHelper {

    /** 创建表的SQL */
    private final static String CREATE_TABLE_SQL = "CREATE TABLE ";
    
    /**
     * Station reading table, one row per city and position name as kept by saveRecords.
     */
    private final static String TABLE_NAME = "airquality";
    
    /**
     * Ranking table holding only the city key, a query time and a rank number.
     */
    private final static String TABLE_NAME_SORT = "airqualitysort";
    
    private final static  String DATABASE_NAME = "aqi.db";
    
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which drops and recreates both tables.
     */
    private final static  int DATABASE_VERSION = 1;
    
    /**
     * Autoincrement id column shared by both tables; no method here reads it.
     */
    private final static  String PRIMARY = "_id";
    
    public AirQualityDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    
    /**
     * Copies every record field into its column, with co and co_24h as REAL values. The city
     * column is filled from the record's area, not from a CityInfo, so the city=? lookups find
     * these rows only when area equals the CityInfo.toString() text.
     */
    private ContentValues toContentValues(AirQualityRecord record) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("aqi", record.getAqi());
        contentValues.put("area", record.getArea());
        contentValues.put("co", record.getCo());
        contentValues.put("co_24h", record.getCo24h());
        contentValues.put("no2", record.getNo2());
        contentValues.put("no2_24h", record.getNo2_24h());
        contentValues.put("o3", record.getO3());
        contentValues.put("o3_24h", record.getO3_24h());
        contentValues.put("o3_8h", record.getO3_8h());
        contentValues.put("o3_8h_24h", record.getO3_8h_24h());
        contentValues.put("pm10", record.getPm10());
        contentValues.put("pm10_24h", record.getPm10_24h());
        contentValues.put("pm2_5", record.getPm2_5());
        contentValues.put("pm2_5_24h", record.getPm2_5_24h());
        contentValues.put("position_name", record.getPositionName());
        contentValues.put("primary_pollutant", record.getPrimaryPollutant());
        contentValues.put("quality", record.getQuality());
        contentValues.put("so2", record.getSo2());
        contentValues.put("so2_24h", record.getSo2_24h());
        contentValues.put("station_code", record.getStationCode());
        contentValues.put("time_point", record.getTimePoint());
        contentValues.put("city", record.getArea());
        // Each save stamps time_query with the current epoch milliseconds as decimal text, so an
        // update refreshes it too.
        long time = System.currentTimeMillis();
        contentValues.put("time_query", time + "");
        return contentValues;
    }
    
    /**
     * Reads back only part of a row: co, the 24-hour and 8-hour values keep their default 0, and
     * stationCode is set to the text "null" instead of being read. The cursor must sit on an
     * airquality row, because columns are looked up by name.
     */
    private AirQualityRecord toRecord(Cursor cursor) {
        AirQualityRecord record = new AirQualityRecord();
        record.setAqi(cursor.getInt(cursor.getColumnIndex("aqi")));
        record.setArea(cursor.getString(cursor.getColumnIndex("area")));
        record.setNo2(cursor.getInt(cursor.getColumnIndex("no2")));
        record.setO3(cursor.getInt(cursor.getColumnIndex("o3")));
        record.setPm10(cursor.getInt(cursor.getColumnIndex("pm10")));
        record.setPm2_5(cursor.getInt(cursor.getColumnIndex("pm2_5")));
        if (!cursor.getString(cursor.getColumnIndex("position_name")).equals("null")) {
            record.setPositionName(cursor.getString(cursor.getColumnIndex("position_name")));
        } else {
            record.setPositionName("null");
        }
        record.setPrimaryPollutant(cursor.getString(cursor.getColumnIndex("primary_pollutant")));
        record.setQuality(cursor.getString(cursor.getColumnIndex("quality")));
        record.setSo2(cursor.getInt(cursor.getColumnIndex("so2")));
        record.setStationCode("null");
        record.setTimePoint(cursor.getString(cursor.getColumnIndex("time_point")));
        return record;
    }
    
    /**
     * Returns every ranking row ordered by ranking ascending, or an empty list when the table is
     * empty. Each item has only the city name, query time and ranking set.
     */
    public List<CityAirQuality> getRankings() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.query(TABLE_NAME_SORT, null, null, null, null, null, "ranking ASC");
        List<CityAirQuality> rankings = new ArrayList<CityAirQuality>();
        while (cursor.moveToNext()) {
            CityAirQuality cityAirQuality = new CityAirQuality();
            CityInfo cityInfo = new CityInfo();
            // The stored key goes into cityName whole, including any "_1" suffix. Because
            // isDefault starts true, toString() on this CityInfo returns the same key.
            cityInfo.setCityName(cursor.getString(cursor.getColumnIndex("city")));
            cityAirQuality.setCityInfo(cityInfo);
            cityAirQuality.setTimeQuery(cursor.getString(cursor.getColumnIndex("time_query")));
            cityAirQuality.setRanking(cursor.getInt(cursor.getColumnIndex("ranking")));
            rankings.add(cityAirQuality);
        }
        cursor.close();
        return rankings;
    }
    
    /**
     * Always appends a row and never replaces an earlier row for the same city. clearRankings is
     * the only method here that removes ranking rows.
     */
    public void saveRanking(CityAirQuality cityAirQuality) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("city", cityAirQuality.getCityInfo().toString());
        contentValues.put("time_query", cityAirQuality.getTimeQuery());
        contentValues.put("ranking", cityAirQuality.getRanking());
        db.insert(TABLE_NAME_SORT, null, contentValues);
    }
    
    /**
     * Removes every row but keeps the table. Under SQLite AUTOINCREMENT, new ids continue above
     * the old maximum.
     */
    public void clearRankings() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("delete from " + TABLE_NAME_SORT);
    }
    
    /**
     * Returns null when no station row matches the city key. Otherwise every matching row becomes
     * a record in cursor order, and the city's time point comes from the last record.
     */
    public CityAirQuality getCityAirQuality(CityInfo cityInfo) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.query(TABLE_NAME, null, "city=?",
                new String[] {String.valueOf(cityInfo.toString())}, null, null, null);
        CityAirQuality cityAirQuality = null;
        if (null != cursor && cursor.getCount() > 0) {
            cityAirQuality = new CityAirQuality(cityInfo);
            List<AirQualityRecord> records = new ArrayList<AirQualityRecord>();
            boolean timeStartFlag = true;
            // This default never survives: count is above zero, so the loop runs at least once and
            // replaces it with the first row's value.
            String timeQuery = System.currentTimeMillis() + "";
            while (cursor.moveToNext()) {
                records.add(toRecord(cursor));
                // the query time is taken from the first row
                if (timeStartFlag) {
                    timeStartFlag = false;
                    timeQuery = cursor.getString(cursor.getColumnIndex("time_query"));
                }
            }
            cityAirQuality.setRecords(records);
            // records cannot be empty here because the count was positive, so size() - 1 is a
            // valid index.
            cityAirQuality.setTimePoint(records.get(records.size() - 1).getTimePoint());
            cityAirQuality.setTimeQuery(timeQuery);
            cursor.close();
        } else {
            if (cursor != null) {
                cursor.close();
            }
        }
        return cityAirQuality;
    }
    
    /**
     * Updates or inserts each record separately: a record whose area and position name already
     * exist updates the rows matching the city key and position name, and any other record is
     * inserted. A null records list throws at size().
     */
    public void saveRecords(CityAirQuality cityAirQuality) {
        SQLiteDatabase db = getWritableDatabase();
        CityInfo cityInfo = cityAirQuality.getCityInfo();
        List<AirQualityRecord> records = cityAirQuality.getRecords();
        for (int i = 0; i < records.size(); i++) {
            AirQualityRecord r = records.get(i);
            // Built before the branch so the update and the insert write the same values,
            // including the fresh time_query.
            ContentValues contentValues = toContentValues(r);
            if (hasRecord(r.getArea(), r.getPositionName())) {
                db.update(TABLE_NAME, contentValues, "city=? and position_name=?",
                        new String[] {String.valueOf(cityInfo.toString()), String.valueOf(r.getPositionName())});
                Log.i("update", "update success " + r.getPositionName());
            } else {
                db.insert(TABLE_NAME, null, contentValues);
                Log.i("insert", "insert success " + r.getPositionName());
            }
        }
    }
    
    /**
     * Reads the query time from the first matching ranking row, or returns null when the city has
     * none. The query has no order, so with duplicate rows for a city the row picked is whichever
     * SQLite returns first.
     */
    public String getTimeQuery(CityInfo cityInfo) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.query(TABLE_NAME_SORT, null, "city=?",
                new String[] {String.valueOf(cityInfo.toString())}, null, null, null);
        String timeQuery = null;
        if (null != cursor && cursor.getCount() > 0) {
            cursor.moveToFirst();
            timeQuery = cursor.getString(cursor.getColumnIndex("time_query"));
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        return timeQuery;
    }
    
    /**
     * True when at least one airquality row matches both area and position name. String.valueOf
     * turns a null argument into the text "null", so a null position name matches rows whose
     * column holds "null".
     */
    public boolean hasRecord(String city, String positionName) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[] {"area", "position_name"}, "area=? and position_name=?",
                new String[] {String.valueOf(city), String.valueOf(positionName)}, null, null, null);
        boolean result = false;
        if (null != cursor && cursor.getCount() > 0) {
            cursor.close();
            result = true;
        } else {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
    
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column names built here must match those used by toContentValues, toRecord and the
        // ranking methods, or their getColumnIndex lookups fail.
        StringBuffer sql = new StringBuffer();
        sql.append(CREATE_TABLE_SQL + TABLE_NAME).append("(");
        sql.append(PRIMARY).append(" integer primary key autoincrement,");
        sql.append("city").append(" TEXT,");
        sql.append("aqi").append(" INTEGER,");
        sql.append("area").append(" TEXT,");
        sql.append("co").append(" REAL,");
        sql.append("co_24h").append(" REAL,");
        sql.append("no2").append(" INTEGER,");
        sql.append("no2_24h").append(" INTEGER,");
        sql.append("o3").append(" INTEGER,");
        sql.append("o3_24h").append(" INTEGER,");
        sql.append("o3_8h").append(" INTEGER,");
        sql.append("o3_8h_24h").append(" INTEGER,");
        sql.append("pm10").append(" INTEGER,");
        sql.append("pm10_24h").append(" INTEGER,");
        sql.append("pm2_5").append(" INTEGER,");
        sql.append("pm2_5_24h").append(" INTEGER,");
        sql.append("so2").append(" INTEGER,");
        sql.append("so2_24h").append(" INTEGER,");
        sql.append("primary_pollutant").append(" TEXT,");
        sql.append("position_name").append(" TEXT,");
        sql.append("quality").append(" TEXT,");
        sql.append("station_code").append(" TEXT,");
        sql.append("time_point").append(" TEXT,");
        sql.append("time_query").append(" TEXT").append(");");
        db.execSQL(sql.toString());
        
        // Clears the buffer so the second statement does not carry the first table's definition.
        sql.setLength(0);
        sql.append(CREATE_TABLE_SQL + TABLE_NAME_SORT).append("(");
        sql.append(PRIMARY).append(" integer primary key autoincrement,");
        sql.append("city").append(" TEXT,");
        sql.append("time_query").append(" TEXT,");
        sql.append("ranking").append(" INTEGER").append(");");
        db.execSQL(sql.toString());
    }

    /**
     * Any version change destroys all cached readings and rankings, because both tables are
     * dropped and rebuilt by onCreate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w("AirQualityDBHelper", "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_SORT);
        onCreate(db);
    }

}
