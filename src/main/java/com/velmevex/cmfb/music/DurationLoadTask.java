/*
 * Reads one song's duration on a background thread, caches it in the activity's shared preferences
 * and then refreshes whichever list tab is showing. doInBackground passes its string arguments to
 * analyzeDuration, which stores the length in milliseconds (or -1) under the song id as key and
 * remembers that id. onPostExecute then runs refreshAdapter on the UI thread; it removes the id
 * from the activity's pendingIds set and refreshes the fragment chosen by tabIndex.
 */
package com.velmevex.cmfb.music;

import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.velmevex.cmfb.music.ui.adapter2.PlaylistFragment;
import com.velmevex.cmfb.music.ui.adapter2.SongListFragment;

public class DurationLoadTask extends AsyncTask {

    /**
     * Owning activity; this task reads its prefs, pendingIds, tabIndex and fragments.
     */
    final ListMusicActivity activity;

    /**
     * Starts at -1, so a file whose metadata has no duration is stored as -1 without any explicit
     * assignment.
     */
    private long durationMs = -1;
    private long songId = 0;
    /**
     * Written at the end of the background step and read by refreshAdapter afterwards; AsyncTask
     * runs onPostExecute only after doInBackground returns.
     */
    private String pendingId;

    public DurationLoadTask(ListMusicActivity activity) {
        this.activity = activity;
    }

    // params: file path, song id, position
    protected Integer analyzeDuration(String... params) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        // A non-numeric id throws here, before the try block, so nothing is stored and
        // onPostExecute does not run.
        songId = Long.parseLong(params[1]);
        Log.i("ListMusicActivity", "thread_id:" + Thread.currentThread().getId() + " before anyalisy" + params[0] + "  _duration:" + durationMs);
        try {
            retriever.setDataSource(params[0]);
            String songlength = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Missing duration metadata, like any exception, stores -1 (unknown), so the adapters
            // show 0:00 and do not ask again.
            if (!TextUtils.isEmpty(songlength)) {
                durationMs = Long.parseLong(songlength);
            }
        } catch (Exception e) {
            Log.i("ListMusicActivity", "error:" + e.getMessage());
            durationMs = -1;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                Log.i("ListMusicActivity", "error:" + e.getMessage());
            }
        }
        Log.i("ListMusicActivity", "thread_id:" + Thread.currentThread().getId() + " after anyalisy" + params[0] + "  _duration:" + durationMs);

        // Lock on the shared prefs object so that tasks running at the same time each create and
        // apply their own editor in turn; apply writes to disk asynchronously.
        synchronized (activity.prefs) {
            SharedPreferences.Editor edit = activity.prefs.edit();
            edit.putLong(String.valueOf(songId), durationMs);
            edit.apply();
        }
        pendingId = params[1];
        // Returns the list position, parsed from the third argument; it reaches refreshAdapter as
        // the task result.
        return Integer.parseInt(params[2]);
    }

    protected void refreshAdapter(Integer result) {
        super.onPostExecute(result);
        activity.pendingIds.remove(pendingId);

        // Tabs 0 to 3 map to the song, album, artist and playing fragments; any other tabIndex
        // refreshes nothing, but the id has still been removed from pendingIds.
        switch (activity.tabIndex) {
        case 0:
            ((SongListFragment) activity.songFragment).refreshIfIdle();

            break;

        case 1:
            activity.albumFragment.refreshAdapter();
            break;

        case 2:
            activity.artistFragment.refreshAdapter();
            break;

        case 3:

            ((PlaylistFragment) activity.playingFragment).refreshAdapter();
            break;

        default:
            break;
        }

        Log.i("ListMusicActivity", "notify songList");
    }

    @Override
    protected Object doInBackground(Object... params) {
        return analyzeDuration((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        refreshAdapter((Integer) result);
    }
}
