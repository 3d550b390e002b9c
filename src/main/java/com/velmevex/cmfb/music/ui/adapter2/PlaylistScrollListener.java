/*
 * Stores the playlist's scroll state on the fragment. When scrolling stops, it redraws the list if
 * the host activity reports a non-null, empty list of pending ids.
 */
package com.velmevex.cmfb.music.ui.adapter2;

import android.widget.AbsListView;

import com.velmevex.cmfb.music.ListMusicActivity;

import java.util.List;

class PlaylistScrollListener implements AbsListView.OnScrollListener {
	final PlaylistFragment fragment;
	
	PlaylistScrollListener (PlaylistFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int arg1, int arg2,
			int arg3) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		//更新状态
		fragment.scrollState = scrollState;
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// Casts the host to ListMusicActivity, so the fragment must live in that activity or
			// this throws ClassCastException.
			List<String> pendingIds = ((ListMusicActivity)fragment.getActivity()).getPendingIds();
			if (pendingIds != null && pendingIds.size() == 0) {
				fragment.refreshAdapter();
			}
		}
	}

	
}
