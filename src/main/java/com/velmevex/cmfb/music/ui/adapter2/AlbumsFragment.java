/*
 * Shows the device's albums in an expandable list fed by a cursor loader over the external albums
 * table. onCreateView builds the views and onActivityCreated starts loader 0. Each finished load
 * replaces the adapter with one built on the new cursor and stores the cursor's column indexes in
 * static fields. The playing audio id is pushed into the adapter as the selected id after a load,
 * on a new service and in onResume, so the highlight is right whichever of load or service comes
 * last. Child taps go to AlbumsClickListener, which reads the adapter field directly.
 */
package com.velmevex.cmfb.music.ui.adapter2;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Audio.AlbumColumns;
import android.provider.MediaStore.Audio.Albums;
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
import com.velmevex.cmfb.music.ui.adapter.AlbumExpandableAdapter;

/**
 * Album Fragment
 */
public class AlbumsFragment extends BaseMusicFragment implements LoaderManager.LoaderCallbacks{

    private ExpandableListView albumList;
    private TextView emptyView;
    
    /**
     * Column positions from the most recent loaded cursor; they are static, so every instance
     * shares the values from whichever load finished last.
     */
    public static int idColumn;
    public static int albumColumn;
    public static int artistColumn;
    AlbumExpandableAdapter adapter;
    

    @Override
    protected IMediaPlaybackListener getPlaybackListener() {
        // No listener, so the base class registers nothing with the service for this fragment.
        return null;
    }

    /**
     * 设置为空是显示的文字
     * @param emptyId
     */
    protected void setEmptyText(int emptyId) {
        emptyView.setText(emptyId);
        albumList.setEmptyView(emptyView);
    }
    
    /**
     * 更新Cursor
     * @param loader
     * @param data
     */
    public void swapCursor(Loader<Cursor> loader, Cursor data) {
        if (data != null) {
        	// getColumnIndexOrThrow throws IllegalArgumentException for an absent column, so these
        	// names must be present in the projection built in onCreateLoader.
        	idColumn = data.getColumnIndexOrThrow(AudioColumns._ID);
        	albumColumn = data.getColumnIndexOrThrow(AudioColumns.ALBUM);
        	artistColumn = data.getColumnIndexOrThrow(AudioColumns.ARTIST);
        	// A new adapter is built for each load, so the selected id held by the previous
        	// adapter is lost and is set again just below.
        	adapter = new AlbumExpandableAdapter(data, getActivity());
        	albumList.setAdapter(adapter);
        	
        	MusicManager musicManager = getService();
        	if (musicManager != null) {
        		long curId = musicManager.getAudioId();
        		adapter.setSelectedId(curId);
        		adapter.notifyDataSetChanged();
        	}
        }
        
       //更新界面
        setEmptyText(StringIds.empty_album_tip);
    }
    
    @Override
    public void setService(MusicManager service) {
        super.setService(service);
        if (service != null) {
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
        // Loader id 0 with this fragment as callbacks; onCreateView has already run, so albumList
        // exists by the time a result reaches swapCursor.
        getLoaderManager().initLoader(0, null, this);
    }
    
    @Override
    public Loader<Cursor> onCreateLoader(int arg0, Bundle arg1) {
    	String[] projects = new String[] {
    			Albums._ID,
    			AlbumColumns.ALBUM,
    			AlbumColumns.ARTIST,
    			AlbumColumns.ALBUM_ART
    	};
    	Uri uri = Albums.EXTERNAL_CONTENT_URI;
    	return new CursorLoader(getActivity(), uri, projects, null, null, Albums.DEFAULT_SORT_ORDER);
    }

    @Override
    public View onCreateView(LayoutInflater  inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(LayoutIds.fragment_expand_list, container, false);
        emptyView = (TextView) content.findViewById(ViewIds.tv_empty);
        albumList = (ExpandableListView) content.findViewById(ViewIds.expandlist);
        albumList.setGroupIndicator(null); //取消follow系统标签
        albumList.setOnChildClickListener(new AlbumsClickListener(this));
        
        return content;
    }
    
    @Override
    public void onLoadFinished(Loader loader, Object data) {
    	swapCursor(loader, (Cursor)data);
    }
    
    @Override
    public void onLoaderReset(Loader loader) {
    	// Detaches the cursor when the loader resets, so the adapter stops reading data the loader
    	// is giving up.
    	if(adapter != null) {
    		adapter.changeCursor(null);
    	}
    }

    @Override
    public void onResume() {
    	Log.i("activityStatus", "albresume");
        MusicManager musicManager = getService();
        if (musicManager != null && adapter != null) {
            long curId = musicManager.getAudioId();
            adapter.setSelectedId(curId);
            adapter.notifyDataSetChanged();
        }
        super.onResume();
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
       // Copies the fragment arguments into the saved state; with no arguments an empty bundle is
       // added, which changes nothing.
       outState.putAll(getArguments() != null ? getArguments() : new Bundle());
       super.onSaveInstanceState(outState);
    }
}
