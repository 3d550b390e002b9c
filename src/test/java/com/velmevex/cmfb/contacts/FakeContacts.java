package com.velmevex.cmfb.contacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.robolectric.Robolectric;

/**
 * The phone's contacts ("com.android.contacts": data/phones, contacts) and call log ("call_log":
 * calls) for tests, in SQLite tables. Inserts tell the content observers, as the real providers do.
 */
public class FakeContacts extends ContentProvider {

    private SQLiteDatabase db;

    /** Registers one provider for both authorities. */
    public static FakeContacts install() {
        ProviderInfo info = new ProviderInfo();
        info.authority = ContactsContract.AUTHORITY + ";" + CallLog.AUTHORITY;
        return Robolectric.buildContentProvider(FakeContacts.class).create(info).get();
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, contact_id INTEGER, display_name TEXT,"
                + " photo_id INTEGER DEFAULT 0, data1 TEXT, sort_key TEXT, has_phone_number INTEGER DEFAULT 1)");
        db.execSQL("CREATE VIEW contacts AS SELECT contact_id AS _id, display_name, sort_key, has_phone_number"
                + " FROM phones GROUP BY contact_id");
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, date INTEGER, type INTEGER, name TEXT)");
        return true;
    }

    /** Adds a contact with one number; the sort key is the name unless given. */
    public void addContact(String name, String sortKey, String number) {
        ContentValues v = new ContentValues();
        v.put(Phone.DISPLAY_NAME, name);
        v.put(Phone.SORT_KEY_PRIMARY, sortKey);
        v.put(Phone.NUMBER, number);
        getContext().getContentResolver().insert(Phone.CONTENT_URI, v);
    }

    /** Adds a call of a CallLog.Calls type at date (ms); name is the cached contact name or null. */
    public void addCall(String number, String name, int type, long date) {
        ContentValues v = new ContentValues();
        v.put(CallLog.Calls.NUMBER, number);
        v.put(CallLog.Calls.CACHED_NAME, name);
        v.put(CallLog.Calls.TYPE, type);
        v.put(CallLog.Calls.DATE, date);
        getContext().getContentResolver().insert(CallLog.Calls.CONTENT_URI, v);
    }

    private static String table(Uri uri) {
        if (CallLog.AUTHORITY.equals(uri.getAuthority())) {
            return "calls";
        }
        return uri.getPathSegments().get(0).equals("contacts") ? "contacts" : "phones";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        Cursor c = db.query(table(uri), projection, selection, args, null, null, sort);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if ("phones".equals(table(uri))) {
            if (values.getAsString(Phone.SORT_KEY_PRIMARY) == null) {
                values.put(Phone.SORT_KEY_PRIMARY, values.getAsString(Phone.DISPLAY_NAME));
            }
            long id = db.insert("phones", null, values);
            values.clear();
            values.put(Phone.CONTACT_ID, id);
            db.update("phones", values, "_id=?", new String[] { String.valueOf(id) });
        } else {
            db.insert(table(uri), null, values);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return uri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int count = db.delete(table(uri), selection, args);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public void shutdown() {
        db.close();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
