/*
 * Counts an artist's music tracks in the media store on a background thread. When the count
 * differs from the one the caller passed, it records the new count in the adapter's songCounts
 * map, creating the map on first use. It then refreshes the adapter on the UI thread.
 */
package com.velmevex.cmfb.music.ui.adapter;

import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.util.HashMap;

class SongCountTask extends AsyncTask {
    final ArtistExpandableAdapter adapter;

    SongCountTask(ArtistExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    // Counts the artist's songs and stores the count when it differs from the known one.
    protected Boolean countSongs(Integer... params) {
        boolean diffCount = false;
        // params[0] is the artist id and params[1] the count already known; the id is concatenated
        // into the selection text.
        String artistId = String.valueOf(params[0]);
        String[] cols = new String[] {
            "_id"
        };
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // Only rows flagged as music, larger than 100000 bytes, and either without a duration or
        // longer than 20000 ms are counted.
        Cursor cur = adapter.context.getContentResolver().query(uri, cols,
                "is_music=1 and _size>100000 and (duration isnull or duration>20000) and artist_id=" + artistId,
                null, "title_key");
        if (cur == null) {
            return false;
        }
        int idCount = cur.getCount();
        cur.close();

        // For example, a query finding 12 rows against a known 10 stores 12 under the artist id
        // and returns true; equal counts leave the map untouched.
        if (idCount != params[1]) {
            if (adapter.songCounts == null) {
                adapter.songCounts = new HashMap<Integer, Integer>();
            }
            adapter.songCounts.put(params[0], idCount);
            diffCount = true;
        }
        return diffCount;
    }

    protected void updateAfterCount(Boolean diffCount) {
        super.onPostExecute(diffCount);
        if (diffCount) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast needs execute to receive an actual Integer array holding the id, then the
        // count.
        return countSongs((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        updateAfterCount((Boolean) result);
    }

}
