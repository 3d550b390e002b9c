/*
 * Stores the launcher's items in SQLite, in two tables with the same columns: dalink_pager for
 * items on the pages and dalink_add for items that can be added, and each public method picks one
 * through its addTable flag. Rows map to AppItem with title as name, content as package name,
 * deletable as flag and iconid as extra, and ascending id gives the display order. onCreate seeds
 * the tables from resource arrays and installed apps, onUpgrade migrates older versions step by
 * step, and movePage shifts an item between the tables by title.
 */
package com.velmevex.cmfb.dalink.c;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velmevex.cmfb.dalink.CarActivity;
import com.velmevex.cmfb.dalink.R;
import com.velmevex.cmfb.dalink.model.AppItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DalinkDatabase extends SQLiteOpenHelper {
    private Context context;

    public DalinkDatabase(final Context context) {
        // The database file is dadb at version 5; raising the version makes existing installs run
        // onUpgrade with their old version.
        super(context, "dadb", null, 5);
        this.context = context;
    }

    /**
     * Writes one dalink_pager row for each entry of the w icon array, taking title, content, type
     * and deletable from s, t, u and v at the same index, so those arrays must be at least as long
     * as w.
     */
    private void seedDefaults(final SQLiteDatabase database) {
        final String[] stringArray = this.context.getResources().getStringArray(R.array.s);
        final String[] stringArray2 = this.context.getResources().getStringArray(R.array.t);
        final int[] intArray = this.context.getResources().getIntArray(R.array.u);
        final int[] intArray2 = this.context.getResources().getIntArray(R.array.v);
        final TypedArray obtainTypedArray = this.context.getResources().obtainTypedArray(R.array.w);
        final int length = obtainTypedArray.length();
        final int[] array = new int[length];
        for (int i = 0; i < length; ++i) {
            // Ids are copied out before recycle, because the TypedArray cannot be read afterwards;
            // a missing resource gives 0.
            array[i] = obtainTypedArray.getResourceId(i, 0);
        }
        obtainTypedArray.recycle();
        for (int j = 0; j < length; ++j) {
            database.execSQL("insert into dalink_pager (title,content,iconid,type,deletable) values(?,?,?,?,?)", new Object[]{stringArray[j], stringArray2[j], array[j], intArray[j], intArray2[j]});
        }
        this.seedInstalledApps(database);
    }

    /**
     * Rewrites the iconid of each row whose title is a key in the map, and leaves other rows
     * untouched. Titles are read and the cursor is closed first. All updates then run in one
     * transaction, so if one throws, the caught exception leaves the transaction unmarked and
     * endTransaction rolls them all back.
     */
    private void updateIcons(final HashMap<String, Integer> hashMap, final boolean addTable) {
        String table;
        if (addTable) {
            table = "dalink_add";
        } else {
            table = "dalink_pager";
        }
        final List list = new ArrayList();
        final Cursor rawQuery = this.getReadableDatabase().rawQuery("select title from " + table + " order by id asc", null);
        if (rawQuery.moveToFirst()) {
            do {
                list.add(rawQuery.getString(0));
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        if (list.size() > 0) {
            final SQLiteDatabase writableDatabase = this.getWritableDatabase();
            writableDatabase.beginTransaction();
            try {
                final Iterator<String> iterator = list.iterator();
                String next = null;
                while (iterator.hasNext()) {
                    next = iterator.next();
                    final Integer n = hashMap.get(next);
                    if (n != null) {
                        // Matching by title updates every row with that title, so duplicate titles
                        // all get the same icon.
                        writableDatabase.execSQL("update " + table + " set iconid = ? where title = ?", new Object[]{n, next});
                    }
                }
                writableDatabase.setTransactionSuccessful();
            } catch (Exception ex) {
            } finally {
                writableDatabase.endTransaction();
            }
        }
    }

    /**
     * Adds to dalink_add each package in CarActivity.navigatorPackages that has a launcher
     * activity, labelled with the first such activity's label, with iconid 0, type 1 and deletable
     * 1; packages that are not installed are skipped. It writes through the database it is handed
     * because it runs inside onCreate and onUpgrade, where the helper's own database getters
     * cannot be called again.
     */
    private void seedInstalledApps(final SQLiteDatabase database) {
        for (final String s : CarActivity.navigatorPackages) {
            final Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.setPackage(s);
            final List<ResolveInfo> queryIntentActivities = this.context.getPackageManager().queryIntentActivities(intent, 0);
            if (queryIntentActivities.size() > 0) {
                database.execSQL("insert into dalink_add (title,content,iconid,type,deletable) values(?,?,?,?,?)", new Object[]{queryIntentActivities.get(0).loadLabel(this.context.getPackageManager()), s, 0, 1, 1});
            }
        }
    }

    /**
     * Returns a new AppItem for each row in ascending id, which with autoincrement is insertion
     * order; an empty table gives an empty list.
     */
    public List<AppItem> queryPages(final boolean addTable) {
        String table;
        if (addTable) {
            table = "dalink_add";
        } else {
            table = "dalink_pager";
        }
        final List<AppItem> list = new ArrayList<AppItem>();
        final Cursor rawQuery = this.getReadableDatabase().rawQuery("select * from " + table + " order by id asc", null);
        if (rawQuery.moveToFirst()) {
            do {
                final AppItem item = new AppItem();
                item.setName(rawQuery.getString(rawQuery.getColumnIndex("title")));
                item.setPackageName(rawQuery.getString(rawQuery.getColumnIndex("content")));
                item.setType(rawQuery.getInt(rawQuery.getColumnIndex("type")));
                item.setFlag(rawQuery.getInt(rawQuery.getColumnIndex("deletable")));
                item.setExtra(rawQuery.getInt(rawQuery.getColumnIndex("iconid")));
                list.add(item);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return list;
    }

    /**
     * Builds a title-to-icon map from the s and w arrays and applies it to both tables, so stored
     * iconid values are replaced by ids from the current resources. For example, a row titled s[2]
     * gets w[2]'s id. s must be at least as long as w.
     */
    public void loadDefaultIcons() {
        final String[] stringArray = this.context.getResources().getStringArray(R.array.s);
        final TypedArray obtainTypedArray = this.context.getResources().obtainTypedArray(R.array.w);
        final int length = obtainTypedArray.length();
        final int[] array = new int[length];
        for (int i = 0; i < length; ++i) {
            array[i] = obtainTypedArray.getResourceId(i, 0);
        }
        obtainTypedArray.recycle();
        final HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
        final int count = array.length;
        for (int i = 0; i < count; ++i) {
            hashMap.put(stringArray[i], array[i]);
        }
        this.updateIcons(hashMap, false);
        this.updateIcons(hashMap, true);
    }

    public void insertPage(final AppItem appItem, final boolean addTable) {
        String table;
        if (addTable) {
            table = "dalink_add";
        } else {
            table = "dalink_pager";
        }
        // The autoincrement id places the new row after all existing rows in queryPages order.
        this.getWritableDatabase().execSQL("insert into " + table + " (title,content,iconid,type,deletable) values(?,?,?,?,?)", new Object[]{appItem.getName(), appItem.getPackageName(), appItem.getExtra(), appItem.getType(), appItem.getFlag()});
    }

    public void deletePage(final String title, final boolean addTable) {
        String table;
        if (addTable) {
            table = "dalink_add";
        } else {
            table = "dalink_pager";
        }
        // Removes every row with this title; a title with no rows changes nothing.
        this.getWritableDatabase().execSQL("delete from " + table + " where title =?", new String[]{title});
    }

    /**
     * addTable true moves an item from dalink_add to dalink_pager, and false moves it the other
     * way. The first row with the title is copied, and the method returns without changes when
     * there is none.
     */
    public void movePage(final String title, final boolean addTable) {
        String sourceTable;
        if (addTable) {
            sourceTable = "dalink_add";
        } else {
            sourceTable = "dalink_pager";
        }
        String targetTable;
        if (addTable) {
            targetTable = "dalink_pager";
        } else {
            targetTable = "dalink_add";
        }
        final Cursor rawQuery = this.getReadableDatabase().rawQuery("select * from " + sourceTable + " where title = ?", new String[]{title});
        AppItem item = null;
        if (rawQuery.moveToFirst()) {
            item = new AppItem();
            item.setName(rawQuery.getString(rawQuery.getColumnIndex("title")));
            item.setPackageName(rawQuery.getString(rawQuery.getColumnIndex("content")));
            item.setType(rawQuery.getInt(rawQuery.getColumnIndex("type")));
            item.setFlag(rawQuery.getInt(rawQuery.getColumnIndex("deletable")));
            item.setExtra(rawQuery.getInt(rawQuery.getColumnIndex("iconid")));
        }
        rawQuery.close();
        if (item == null) {
            return;
        }
        final SQLiteDatabase writableDatabase = this.getWritableDatabase();
        // Insert and delete share one transaction, so if either throws, endTransaction rolls both
        // back and the tables stay as they were. The moved row gets a new id and lands at the end
        // of the target table.
        writableDatabase.beginTransaction();
        try {
            writableDatabase.execSQL("insert into " + targetTable + " (title,content,iconid,type,deletable) values(?,?,?,?,?)", new Object[]{item.getName(), item.getPackageName(), item.getExtra(), item.getType(), item.getFlag()});
            writableDatabase.execSQL("delete from " + sourceTable + " where title =?", new String[]{title});
            writableDatabase.setTransactionSuccessful();
        } catch (Exception ex) {
        } finally {
            writableDatabase.endTransaction();
        }
    }

    @Override
    public synchronized void close() {
        super.close();
    }

    @Override
    public void onCreate(final SQLiteDatabase sqLiteDatabase) {
        // Both tables get identical columns so a row can be copied between them column for column.
        sqLiteDatabase.execSQL("create table if not exists dalink_pager (id integer primary key autoincrement, title text, content text, type integer, deletable integer, iconid integer)");
        sqLiteDatabase.execSQL("create table if not exists dalink_add (id integer primary key autoincrement, title text, content text, type integer, deletable integer, iconid integer)");
        // Seeding runs here, so a fresh install starts at version 5 with the current defaults and
        // never runs onUpgrade.
        this.seedDefaults(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase sqLiteDatabase, int oldVersion, final int newVersion) {
        // Cases fall through so an old version runs every later migration step
        switch (oldVersion) {
            // Version 1 gets one fixed app row appended to dalink_pager, with the cv drawable and
            // type 1, and then every later step runs.
            case 1:
                sqLiteDatabase.execSQL("insert into dalink_pager (title,content,iconid,type,deletable) values(?,?,?,?,?)",
                        new Object[]{"酷我音乐", "cn.kuwo.kwmusiccar", R.drawable.cv, 1, 1});
            case 2:
                // Version 2 and older drop rows with either of two titles from both tables.
                sqLiteDatabase.execSQL("delete from dalink_pager where title =? or title =?", new String[]{"QQ音乐", "天天动听HD"});
                sqLiteDatabase.execSQL("delete from dalink_add where title =? or title =?", new String[]{"QQ音乐", "天天动听HD"});
            case 3:
                // Version 3 and older get the installed navigator apps added to dalink_add, as
                // onCreate does for a fresh install.
                seedInstalledApps(sqLiteDatabase);
            case 4:
                // Version 4 and older drop rows by two package names and by one title, and set one
                // title's content to a new web address in both tables.
                sqLiteDatabase.execSQL("delete from dalink_pager where content =? or content =?", new String[]{"com.sds.ttpod.hd", "fm.qingting.car.radio"});
                sqLiteDatabase.execSQL("delete from dalink_add where content =? or content =?", new String[]{"com.sds.ttpod.hd", "fm.qingting.car.radio"});
                sqLiteDatabase.execSQL("delete from dalink_pager where title =?", new String[]{"淘点点"});
                sqLiteDatabase.execSQL("delete from dalink_add where title =?", new String[]{"淘点点"});
                sqLiteDatabase.execSQL("update dalink_pager set content = ? where title = ?", new String[]{"http://3g.163.com/", "网易新闻"});
                sqLiteDatabase.execSQL("update dalink_add set content = ? where title = ?", new String[]{"http://3g.163.com/", "网易新闻"});
                // A web item of type 2 is inserted into dalink_pager only when neither table has
                // its title: a hit in dalink_pager breaks out at once, and a hit in dalink_add
                // skips the insert.
                Cursor cursor = sqLiteDatabase.rawQuery("select * from dalink_pager where title = ?", new String[]{"淘宝外卖"});
                if (cursor.moveToFirst()) {
                    cursor.close();
                    break;
                }
                Cursor rawQuery = sqLiteDatabase.rawQuery("select * from dalink_add where title = ?", new String[]{"淘宝外卖"});
                if (rawQuery.moveToFirst()) {
                    // oldVersion is reused as a found flag. Its version value is not needed once the
                    // case has been chosen.
                    oldVersion = 1;
                } else {
                    oldVersion = 0;
                }
                cursor.close();
                rawQuery.close();
                if (oldVersion == 0) {
                    sqLiteDatabase.execSQL("insert into dalink_pager (title,content,iconid,type,deletable) values(?,?,?,?,?)", new Object[]{"淘宝外卖", "https://h5.m.taobao.com/app/waimai/index.html", R.drawable.cx, 2, 1});
                    break;
                }
                break;
            // Any other old version changes nothing.
            default:
                break;
        }
    }
}
