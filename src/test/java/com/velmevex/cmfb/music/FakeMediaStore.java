package com.velmevex.cmfb.music;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The "media" provider for tests: songs in one SQLite table, albums and artists as views over it,
 * album art as a PNG file. Songs play for their duration column (or 200 s) under ShadowMediaPlayer.
 */
public class FakeMediaStore extends ContentProvider {

    private SQLiteDatabase db;
    static File artFile;

    /** Registers the provider and makes every MediaStore song playable. */
    public static FakeMediaStore install() {
        FakeMediaStore store = Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200000, 0));
        return store;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, title_key TEXT, artist TEXT,"
                + " artist_id INTEGER, album TEXT, album_id INTEGER, duration INTEGER, _size INTEGER,"
                + " is_music INTEGER, _data TEXT)");
        db.execSQL("CREATE VIEW albums AS SELECT album_id AS _id, album, artist, NULL AS album_art,"
                + " album AS album_key FROM audio GROUP BY album_id");
        db.execSQL("CREATE VIEW artists AS SELECT artist_id AS _id, artist, COUNT(*) AS number_of_tracks,"
                + " artist AS artist_key FROM audio GROUP BY artist_id");
        return true;
    }

    /** Adds one song; duration null means the MediaStore does not know it. */
    public void addSong(long id, String title, String artist, long artistId, String album, long albumId,
            Long duration, long size) {
        ContentValues v = new ContentValues();
        v.put("_id", id);
        v.put("title", title);
        v.put("title_key", title.toLowerCase());
        v.put("artist", artist);
        v.put("artist_id", artistId);
        v.put("album", album);
        v.put("album_id", albumId);
        v.put("duration", duration);
        v.put("_size", size);
        v.put("is_music", 1);
        v.put("_data", "/sdcard/Music/" + title + ".mp3");
        db.insert("audio", null, v);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        String table = uri.getPathSegments().get(2);
        if ("media".equals(table)) {
            table = "audio";
            if (uri.getPathSegments().size() > 3) {
                selection = "_id=" + Long.parseLong(uri.getLastPathSegment());
            }
        }
        Cursor c = db.query(table, projection, selection == null || selection.isEmpty() ? null : selection,
                args, null, null, sort);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    /** albumart/<id>: the same small PNG for every album. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (artFile == null) {
            try {
                artFile = File.createTempFile("albumart", ".png");
                android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(300, 300,
                        android.graphics.Bitmap.Config.ARGB_8888);
                b.eraseColor(0xffcc3333);
                try (FileOutputStream out = new FileOutputStream(artFile)) {
                    b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
                }
            } catch (IOException e) {
                throw new FileNotFoundException(e.toString());
            }
        }
        return ParcelFileDescriptor.open(artFile, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    static Uri songUri(long id) {
        return Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
    }
}
