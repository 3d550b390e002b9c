/*
 * Shows the device's artists in an expandable list fed by a cursor loader over the external
 * artists table, with id, name and track-count columns. Views are built in onCreateView, loader 0
 * starts in onActivityCreated, and each finished load replaces the adapter with a new one on the
 * returned cursor. The playing audio id is pushed into the adapter as the selected id after a
 * load, on a new service and in onResume, so the highlight holds whichever arrives last. A
 * broadcast receiver for music meta, play-state and queue actions lives from onCreate to
 * onDestroy, and child taps go to ArtistsClickListener.
 */
package com.velmevex.cmfb.music.ui.adapter2;

import android.app.LoaderManager;
import android.content.BroadcastReceiver;
import android.content.CursorLoader;
import android.content.IntentFilter;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.AudioColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.draroren.music.IMediaPlaybackListener;
import com.draroren.music.MusicManager;
import com.velmevex.cmfb.music.LayoutIds;
import com.velmevex.cmfb.music.StringIds;
import com.velmevex.cmfb.music.ViewIds;
import com.velmevex.cmfb.music.ui.adapter.ArtistExpandableAdapter;

public class ArtistsFragment extends BaseMusicFragment implements LoaderManager.LoaderCallbacks{

	private ExpandableListView artistList;
	private TextView emptyView;
	ArtistExpandableAdapter adapter;
	
	/**
	 * Registered in onCreate and unregistered in onDestroy on the same activity.
	 * unregisterReceiver throws IllegalArgumentException if the registration is missing, so the
	 * two calls must stay paired.
	 */
	private BroadcastReceiver receiver = new ArtistsReceiver(this);

	@Override
	protected IMediaPlaybackListener getPlaybackListener() {
		// No listener, so the base class registers nothing with the service.
		return null;
	}
	
    /**
     * 设置为空显示。
     */
    protected void setEmptyText(int emptyId) {
        emptyView.setText(emptyId);
        artistList.setEmptyView(emptyView);
    }


    /**
     * 
     * 更新Cursor
     * @param data
     */
    public void swapCursor(Loader<Cursor> loader, Cursor data) {
    	// Logs the loader id, which is 0 since onActivityCreated starts only that loader.
    	Log.i("ArtistsFragment", "onLoadFinished:" + loader.getId());
        if (data != null) {

        	// A fresh adapter per load discards the previous adapter's selected id, which is set
        	// again just below when a service is attached.
        	adapter = new ArtistExpandableAdapter(data, getActivity());
            artistList.setAdapter(adapter);

        	MusicManager musicManager = getService();
        	if (musicManager != null) {
        		long curId = musicManager.getAudioId();
        		adapter.setSelectedId(curId);
        		adapter.notifyDataSetChanged();
        	}

        }
        // Set on every call, including a null cursor, so the list shows the empty-artist text
        // whenever it has no rows.
        setEmptyText(StringIds.empty_artist_tip);
    }
    
    @Override
    public void setService(MusicManager service) {
        super.setService(service);
        if (service != null) {
            // The service may arrive before the first load; adapter is then still null, and
            // swapCursor applies the id later.
            long curId = service.getAudioId();
            if (adapter != null) {
                adapter.setSelectedId(curId);
                adapter.notifyDataSetChanged();
            }
        }
    }
    
    /**
     * 刷新mAdapater
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getLoaderManager().initLoader(0, null, this);    
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      IntentFilter f = new IntentFilter();
      f.addAction("com.android.music.metachanged");
      f.addAction("com.android.music.playstatechanged");
      f.addAction("com.android.music.queuechanged");
      getActivity().registerReceiver(receiver, f);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int arg0, Bundle arg1) {
    	Log.i("ArtistsFragment", "onCreateLoader:" + arg0);
    	String[] projection = new String[] {
    		AudioColumns._ID,
    		AudioColumns.ARTIST,
    		MediaStore.Audio.Artists.NUMBER_OF_TRACKS
    	};
    	Uri uri = MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI;
    	
		return new CursorLoader(getActivity(), uri, projection, null, null,
				MediaStore.Audio.Artists.DEFAULT_SORT_ORDER);
    }

    @Override
    public View onCreateView(LayoutInflater  inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(LayoutIds.fragment_expand_list, container, false);
        emptyView = (TextView) content.findViewById(ViewIds.tv_empty);
        artistList = (ExpandableListView) content.findViewById(ViewIds.expandlist);
        artistList.setGroupIndicator(null);
        artistList.setOnChildClickListener(new ArtistsClickListener(this));
        
        return content;
    }

    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// Called while the fragment is still attached, so getActivity() returns the activity that
    	// registered the receiver.
    	getActivity().unregisterReceiver(receiver);
    }
    
    @Override
    public void onLoadFinished(Loader loader, Object data) {
    	swapCursor(loader, (Cursor)data);
    }
    
    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    public void onResume() {
        MusicManager musicManager = getService();
        if (musicManager != null && adapter != null) {
            long curId = musicManager.getAudioId();
            adapter.setSelectedId(curId);
            adapter.notifyDataSetChanged();
        }
        super.onResume();
    }
}
