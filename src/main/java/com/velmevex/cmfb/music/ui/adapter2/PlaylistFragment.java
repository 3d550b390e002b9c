/*
 * Shows the player's current queue as a track list and keeps it in step with playback.
 * reloadPlaylist takes the queue ids from the service, falling back to ListMusicActivity.player,
 * and restarts loader 0 with them. onCreateLoader turns those ids into an id-in query over
 * external media, sorted by title, and each resulting cursor is swapped into the single
 * PlaylistAdapter created in onActivityCreated. Because rows are in title order rather than queue
 * order, scrollToCurrent and onItemClick map between row and queue position by audio id. The
 * receiver, scroll listener and playback listener classes reach back into this fragment's
 * package-level members.
 */
package com.velmevex.cmfb.music.ui.adapter2;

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
import android.provider.MediaStore.Audio.AudioColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.draroren.music.IMediaPlaybackListener;
import com.draroren.music.MusicManager;
import com.velmevex.cmfb.music.LayoutIds;
import com.velmevex.cmfb.music.ListMusicActivity;
import com.velmevex.cmfb.music.MusicPlayingActivity;
import com.velmevex.cmfb.music.ViewIds;
import com.velmevex.cmfb.music.ui.adapter.PlaylistAdapter;
import com.velmevex.cmfb.music.util.LogUtil2;

import java.util.Arrays;

public class PlaylistFragment extends BaseMusicFragment implements
		LoaderManager.LoaderCallbacks, AdapterView.OnItemClickListener {

	PlaylistAdapter adapter;
	ListView listView;
	/**
	 * Last scroll state reported by PlaylistScrollListener; starts idle.
	 */
	int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE; 
	
	//采用异步查询数据库来获取Cursor，同时传入ID参数
	private long[] playIds;
	/**
	 * Returned by getPlaybackListener, so the base class registers it with the service in
	 * setService.
	 */
	private IMediaPlaybackListener playbackListener = new PlaylistPlaybackListener(this);

	private BroadcastReceiver receiver = new PlaylistReceiver(this);

	/**
	 * 滑动至当前的播放歌曲
	 */
	final void scrollToCurrent() {
		int first = listView.getFirstVisiblePosition();
		int last = listView.getLastVisiblePosition();
		MusicManager mManager = getService();
		if (mManager != null) {
            int curPos = mManager.getQueuePosition();
			// Rows are sorted by title, so the row is looked up by the playing song's id.
			long audioId = mManager.getAudioId();
			for (int i = 0; i < adapter.getCount(); i++) {
				if (adapter.getItemId(i) == audioId) {
					curPos = i;
					break;
				}
			}
			if (first > curPos || last < curPos) {
				listView.setSelection(curPos);	
			}
		}
	}
	
	/**
	 * reload playlist
	 */
	final void reloadPlaylist() {
		long[] _playIds = null;
		MusicManager mManager = getService();
		if (mManager != null) {
			_playIds = mManager.getQueue();
		} else {
		    // With no service attached, the activity's static player is taken and stored silently,
		    // so no playback listener is registered on this path.
		    MusicManager _mManager = ListMusicActivity.player;
		    setServiceSilently(_mManager);
		    if (_mManager != null) {
		        _playIds = _mManager.getQueue();
		    }
		}
		this.playIds = _playIds;
		
		//for debug
		LogUtil2.logDebug("play list = " + Arrays.toString(_playIds));
		Bundle bundle = new Bundle();
		bundle.putLongArray("playidlist", _playIds);
		// Destroying first forces onCreateLoader to run again with the new bundle; initLoader
		// alone would reuse an existing loader 0 and ignore the new arguments.
		this.getLoaderManager().destroyLoader(0);
		this.getLoaderManager().initLoader(0, bundle, this);
	}

	@Override
	protected IMediaPlaybackListener getPlaybackListener() {
		return playbackListener;
	}

	/**
	 * 
	 * 更新Cursor
	 * 
	 * @param data
	 */
	public void swapCursor(Loader<Cursor> loader, Cursor data) {

		if (data != null) {
			adapter.swapCursor(data);
		}
	}

	@Override
	public void setService(MusicManager service) {
		super.setService(service);
		if (service != null) {

			service.setPlaylistControl(false);
			
			long curId = service.getAudioId();
			adapter.setSelectedId(curId);
			adapter.notifyDataSetChanged();
			
			//适配进入当前Tab滑动至当前歌曲
			this.scrollToCurrent();
		}
		
		//重载列表
		reloadPlaylist();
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
		//初始化adapter
		adapter = new PlaylistAdapter(getActivity(), null, true);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new PlaylistScrollListener(this));
		
		//重载列表
		reloadPlaylist();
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
		String[] playSet = new String[] { 
				AudioColumns._ID, 
				AudioColumns.TITLE,
				AudioColumns.ARTIST, 
				AudioColumns.ALBUM_ID,
				AudioColumns.DURATION,
				AudioColumns.DATA};

		CursorLoader loader = null;
		StringBuilder selection = new StringBuilder("");
		if (arg1 != null) {
			long[] playQueue = arg1.getLongArray("playidlist");
			// A null or empty queue builds no query and returns no loader.
			if (playQueue == null || playQueue.length == 0) {
				return loader;
			}
			selection.append(AudioColumns._ID);
			selection.append(" in (");
			// A queue of 5 and 9 gives "_id in (5,9," here, and the delete below drops the last
			// comma before the closing parenthesis.
			for (long id: playQueue) {
				selection.append(id).append(",");
			}
			selection.delete(selection.length()-1, selection.length());
			selection.append(")");
		}
		
		Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

		LogUtil2.logDebug("selection = " + selection);
		// Rows come back sorted by title key, not in queue order, so row positions and queue
		// indexes differ.
		loader = new CursorLoader(getActivity(), uri, playSet, 
				selection.toString(), null, AudioColumns.TITLE_KEY);
		return loader;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View content = inflater.inflate(LayoutIds.fragment_list, container,
				false);
		listView = (ListView) content.findViewById(ViewIds.listview);
		listView.setOnItemClickListener(this);

		return content;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(receiver);
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			scrollToCurrent();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Looks up the tapped row's audio id in the queue to find its queue index, and falls back
		// to the row position if the id is missing. For example, with queue {9, 5} and track 5
		// shown first, tapping row 0 plays from index 1.
		if (playIds != null) {
			int index = position;
			for (int i = 0; i < playIds.length; i++) {
				if (playIds[i] == id) {
					index = i;
					break;
				}
			}
			getService().playAll(getActivity(), playIds, index);			
		}
		// Opens the now-playing screen even when no queue is known.
		startActivity(new Intent(getActivity(), MusicPlayingActivity.class));
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		swapCursor(loader, (Cursor) data);
	}

	@Override
	public void onLoaderReset(Loader loader) {
		if (adapter != null) {
			// Drops the adapter's cursor reference when the loader resets.
			adapter.swapCursor(null);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		scrollToCurrent();
	}
	
}
