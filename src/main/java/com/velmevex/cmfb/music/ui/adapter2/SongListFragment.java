/*
 * Shows the music rows of the external MediaStore audio table, optionally limited to one album,
 * and keeps the playing song highlighted and in view. onCreate registers MetaChangedReceiver and
 * onDestroy unregisters it, while onActivityCreated starts loader 0 and attaches ScrollListener.
 * The CursorLoader result reaches onSongsLoaded, which swaps it into the SongAdapter and keeps it
 * for scrollToSong. setService, onResume, onSongsLoaded and the receiver repeat one step: read the
 * service's audio id, mark it selected, rebind and scroll to it.
 */
package com.velmevex.cmfb.music.ui.adapter2;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.BroadcastReceiver;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.draroren.music.IMediaPlaybackListener;
import com.draroren.music.MusicManager;
import com.velmevex.cmfb.music.MusicPlayingActivity;
import com.velmevex.cmfb.music.StringIds;
import com.velmevex.cmfb.music.ui.adapter.ListAdapter;
import com.velmevex.cmfb.music.ui.adapter.SongAdapter;

public class SongListFragment extends BaseListFragment implements LoaderManager.LoaderCallbacks {

    /**
     * Created in createAdapter with a null cursor; package-visible so that MetaChangedReceiver can
     * update it.
     */
    ListAdapter listAdapter;

    /**
     * Last scroll state written by ScrollListener. 0 equals SCROLL_STATE_IDLE, so the list starts
     * as idle.
     */
    int scrollState = 0;

    private ListView listView;
    /**
     * The same cursor handed to the adapter. scrollToSong walks it and leaves its position on the
     * match, or past the last row.
     */
    private Cursor cursor;

    private UiHandler handler;
    private IMediaPlaybackListener playbackListener = new PlaybackCallback(this);
    private BroadcastReceiver metaChangedReceiver = new MetaChangedReceiver(this);

    // Selects the row of the given song unless it is already visible
    void scrollToSong(long songId) {
        // Needs listView from onActivityCreated. With rows 0 to 9 visible and the song at index
        // 14, setSelection(14) runs; at index 5 nothing changes; if the song is not found, index
        // stays -1 and no row is selected.
        int firstPos = listView.getFirstVisiblePosition();
        int lastPos = listView.getLastVisiblePosition();
        if (cursor != null) {
            int index = -1;
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                if (songId == cursor.getLong(0)) {
                    index = cursor.getPosition();
                    break;
                }
                cursor.moveToNext();
            }
            if (index < firstPos || index > lastPos) {
                if (index >= 0) {
                    listView.setSelection(index);
                }
            }
        }
    }

    @Override
    protected IMediaPlaybackListener getPlaybackListener() {
        return playbackListener;
    }

    /**
     * A null cursor leaves the adapter unchanged, but the empty text is still set.
     */
    public void onSongsLoaded(Loader<Cursor> loader, Cursor data) {
        if (data != null) {
            listAdapter.changeCursor(data);
            cursor = data;
            MusicManager service = getService();
            if (service != null) {
                long songId = service.getAudioId();
                listAdapter.setSelectedId(songId);
                listAdapter.notifyDataSetChanged();
                scrollToSong(songId);
            }
        }
        setEmptyText(StringIds.empty_tip);
    }

    @Override
    public void setService(MusicManager service) {
        super.setService(service);
        if (service != null) {
            // Needs listAdapter to be non-null, since it is assigned in createAdapter.
            service.setPlaybackFlag(false);

            long songId = service.getAudioId();
            listAdapter.setSelectedId(songId);
            listAdapter.notifyDataSetChanged();
            scrollToSong(songId);
        }
    }

    @Override
    protected ListAdapter createAdapter() {
        // Starts with no cursor; the loader supplies one through onSongsLoaded.
        listAdapter = new SongAdapter(getActivity(), null, true);
        return listAdapter;
    }

    /**
     * Lets callers ask for a rebind that is skipped while the user is scrolling.
     */
    public void refreshIfIdle() {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            refreshList();
        }
    }

    public void refreshList() {
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loader id 0 with null args, so onCreateLoader builds the query without an album limit.
        getLoaderManager().initLoader(0, null, this);
        listView = getListView();
        listView.setOnScrollListener(new ScrollListener(this));
        handler = new UiHandler(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter f = new IntentFilter();
        f.addAction("com.android.music.metachanged");
        // Registered on the activity, paired with unregisterReceiver in onDestroy.
        getActivity().registerReceiver(this.metaChangedReceiver, f);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Keeps music rows whose duration is null or over 20000 ms and whose size is over 100000
        // bytes. When args are given, for example with ALBUM_ID 7, " and album_id=7" is appended;
        // Bundle.getInt returns 0 if the key is absent.
        String where = "";
        where += MediaStore.Audio.Media.IS_MUSIC + "=1";
        where += " and ";
        where += "(" + MediaStore.Audio.Media.DURATION
                + " isnull or ";
        where += MediaStore.Audio.Media.DURATION + ">20000) and ";
        where += MediaStore.Audio.Media.SIZE + ">100000";
        // restrict to a single album when one is given
        if (args != null) {
            int albumId = args.getInt(MediaStore.Audio.Media.ALBUM_ID);
            where += " and ";
            where += MediaStore.Audio.Media.ALBUM_ID + "=" + albumId;
        }
        String orderBy = MediaStore.Audio.Media.TITLE_KEY;
        // _ID must stay at column 0 for scrollToSong and for the adapter's selected-id check.
        String[] fields = { MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DATA };

        Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        Activity activity = this.getActivity();
        return new CursorLoader(activity, contentUri, fields, where, null, orderBy);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(this.metaChangedReceiver);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        MusicManager service = getService();
        if (service != null) {
            // Passes the whole adapter cursor and the tapped position to playAll. The playing
            // screen opens even when no service is bound.
            service.playAll(getActivity(), listAdapter.getCursor(),
                    position);
        }

        Intent i = new Intent(getActivity(), MusicPlayingActivity.class);
        startActivity(i);

    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onSongsLoaded(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        if (listAdapter != null) {
            // Drops the adapter's cursor when the loader resets.
            listAdapter.changeCursor(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the highlight and scroll position from the service each time the fragment
        // resumes.
        MusicManager service = getService();
        if (service != null) {
            long songId = service.getAudioId();
            listAdapter.setSelectedId(songId);
            listAdapter.notifyDataSetChanged();
            scrollToSong(songId);

        }
    }


}
