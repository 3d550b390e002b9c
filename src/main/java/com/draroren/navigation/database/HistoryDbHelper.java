/*
 * Stores two recency lists in the SQLite database hsaedb: past search terms and visited places.
 * Each row carries an integer _order, and both getters sort by it descending, so the largest value
 * comes first. Adding a name that is already present does not insert a second row; the existing
 * row is moved to rank order - 1 and the rows it passes shift down by one, all inside one
 * transaction. The getMax methods report the current highest rank in each table.
 */
package com.draroren.navigation.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.draroren.navigation.model.HistoryItem;
import com.draroren.navigation.model.HistoryPlace;

import java.util.ArrayList;
import java.util.List;

public class HistoryDbHelper extends SQLiteOpenHelper {
	private static final String TAG = HistoryDbHelper.class.getSimpleName();
	
	public HistoryDbHelper(Context context) {
		super(context,"hsaedb",null,1);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// if not exists lets this run against a file that already holds the tables; _order ranks
		// entries, and a higher value lists earlier.
		String table_search_history = "create table if not exists history_search (id integer primary key autoincrement, name text, _order integer)";
		db.execSQL(table_search_history);
		
		String table_place_history = "create table if not exists history_place (id integer primary key autoincrement, " +
				"name text, _order integer, address text, date text, latitude text, longitude text)";
		db.execSQL(table_place_history);
	}

	/**
	 * Called only when the version passed to the constructor rises above the stored one; with 1
	 * fixed, nothing is migrated.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

	public List<HistoryItem> getSearchHistory() {
		List<HistoryItem> list = new ArrayList<HistoryItem>();
		SQLiteDatabase db = getReadableDatabase();
		String sql = "select * from history_search order by _order desc";
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
			String name = null;
			int _order = 0;
            do {
            	name = cursor.getString(cursor.getColumnIndex("name"));
            	_order = cursor.getInt(cursor.getColumnIndex("_order"));
            	HistoryItem entry = new HistoryItem(name,_order);
            	list.add(entry);
            } while (cursor.moveToNext());
        }
        cursor.close();
		return list;
	}
	
	public void addSearchEntry(String name, int order) {
		SQLiteDatabase db = getReadableDatabase();
		String sql = "select _order from history_search where name = ?";
		Cursor cursor = db.rawQuery(sql, new String[]{name});
		// A repeat name keeps its row: its old rank becomes start and order - 1 the target, so
		// with order set to the current maximum plus one the row lands on the top rank.
		if (cursor.moveToFirst()) {
			int _order = cursor.getInt(0);
			moveSearchOrder(_order,order - 1);
		} else {
			SQLiteDatabase writableDb = getWritableDatabase();
			String insertSql = "insert into history_search (name,_order) values(?,?)";
			Object[] args = new Object[] { name, order };
			writableDb.execSQL(insertSql, args);
		}
		cursor.close();
	}
	
	/**
	 * Moves the row at rank start to rank end and slides ranks start+1 to end down by one.
	 * Example: ranks 1, 2, 3 with start 1 and end 3: row 1 is parked at -1, 2 becomes 1, 3 becomes
	 * 2, then the parked row becomes 3. Parking at -1 assumes no real row has that rank.
	 */
	public boolean moveSearchOrder(int start, int end) {
		boolean succeeded = true;
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
        	int index = 0;
        	db.execSQL("update history_search set _order = -1 where _order = " + start);
        	for (index = start + 1; index <= end; index++) {
        		db.execSQL("update history_search set _order = " + (index - 1) + " where _order = " + index);
        	}
        	db.execSQL("update history_search set _order = " + end + " where _order = " + -1);
        	db.setTransactionSuccessful();
        } catch (Exception e) {
        	succeeded = false;
        } finally {
        	db.endTransaction();
        }
        return succeeded;
	}
	
	public int getMaxSearchOrder() {
		SQLiteDatabase db = getReadableDatabase();
		// An aggregate query always yields exactly one row, so moveToFirst succeeds even when the
		// table is empty.
		String sql = "select max(_order) from history_search";
		Cursor cursor = db.rawQuery(sql, null);
		int _order = 0;
        if (cursor.moveToFirst()) {
            _order = cursor.getInt(0);
        }
        cursor.close();
		return _order;
	}
	
	public void clearSearchHistory() {
		SQLiteDatabase db = getWritableDatabase();
        // Removes every row; entries added afterwards start from whatever order the caller passes.
        String sql = "delete from history_search";
        db.execSQL(sql);
	}
	
	public List<HistoryPlace> getPlaceHistory() {
		List<HistoryPlace> list = new ArrayList<HistoryPlace>();
		SQLiteDatabase db = getReadableDatabase();
		// Coordinates come back as the text they were stored as, and each row becomes one
		// HistoryPlace filled through its setters.
		String sql = "select * from history_place order by _order desc";
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
			String name = null;
			int _order = 0;
			String address = null;
			String date = null;
			String lat = null;
			String lng = null;
            do {
            	name = cursor.getString(cursor.getColumnIndex("name"));
            	_order = cursor.getInt(cursor.getColumnIndex("_order"));
            	address = cursor.getString(cursor.getColumnIndex("address"));
            	date = cursor.getString(cursor.getColumnIndex("date"));
            	lat = cursor.getString(cursor.getColumnIndex("latitude"));
            	lng = cursor.getString(cursor.getColumnIndex("longitude"));
            	HistoryPlace historyPlace = new HistoryPlace();
            	historyPlace.setAddress(address);
            	historyPlace.setDate(date);
            	historyPlace.setLatitude(lat);
            	historyPlace.setLongitude(lng);
            	historyPlace.setName(name);
            	historyPlace.setOrder(_order);
            	list.add(historyPlace);
            } while (cursor.moveToNext());
        }
        cursor.close();
		return list;
	}
	
	public void addPlaceEntry(String name, String address, String date,
			String latitude, String longitude, int order) {
		SQLiteDatabase db = getReadableDatabase();
		String sql = "select _order from history_place where name = ?";
		Cursor cursor = db.rawQuery(sql, new String[] { name });
		// For a repeat name the row is re-ranked and its address, date and coordinates are
		// replaced with the new values; the name stays.
		if (cursor.moveToFirst()) {
			int _order = cursor.getInt(0);
			updatePlaceOrder(_order, order - 1,
					address, date, latitude, longitude);
		} else {
			SQLiteDatabase writableDb = getWritableDatabase();
			String insertSql = "insert into history_place (name,address,date,latitude,longitude,_order) values(?,?,?,?,?,?)";
			Object[] args = new Object[] { name, address, date, latitude,
					longitude, order };
			writableDb.execSQL(insertSql, args);
		}
		cursor.close();
	}
	
	/**
	 * Same re-ranking as moveSearchOrder on history_place, but the final update that places the
	 * parked row at rank end also writes the new details through bound arguments.
	 */
	private boolean updatePlaceOrder(int start, int end, String address,
			String date, String latitude, String longitude) {
		boolean succeeded = true;
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			db.execSQL("update history_place set _order = -1 where _order = "
					+ start);
			for (int index = start + 1; index <= end; index++) {
				db.execSQL("update history_place set _order = " + (index - 1)
						+ " where _order = " + index);
			}
			db.execSQL("update history_place set _order = ?, address = ?, date = ?, latitude = ?, longitude = ? where _order = "
					+ -1, new Object[] { end, address, date, latitude,
					longitude });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			succeeded = false;
		} finally {
			db.endTransaction();
		}
		return succeeded;
	}
	
	/**
	 * Same single-row aggregate as getMaxSearchOrder, taken over history_place.
	 */
	public int getMaxPlaceOrder() {
		SQLiteDatabase db = getReadableDatabase();
		String sql = "select max(_order) from history_place";
		Cursor cursor = db.rawQuery(sql, null);
		int _order = 0;
        if (cursor.moveToFirst()) {
            _order = cursor.getInt(0);
        }
        cursor.close();
		return _order;
	}
	
	public void clearPlaceHistory() {
		SQLiteDatabase db = getWritableDatabase();
        String sql = "delete from history_place";
        db.execSQL(sql);
	}
	
	@Override
	public synchronized void close() {
		super.close();
	}
}
