/*
 * Stores the list's scroll state in SongListFragment.scrollState. Once scrolling stops, it
 * refreshes the list if the host ListMusicActivity reports an empty pending id list.
 */
package com.velmevex.cmfb.music.ui.adapter2;

import android.widget.AbsListView;

import com.velmevex.cmfb.music.ListMusicActivity;

import java.util.List;

class ScrollListener implements AbsListView.OnScrollListener {
    final SongListFragment fragment;

    ScrollListener(SongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        fragment.scrollState = scrollState;
        // A null list also skips the refresh, not only a non-empty one; refreshIfIdle in the
        // fragment reads the state stored here.
        if (fragment.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            ListMusicActivity activity = (ListMusicActivity) fragment
                    .getActivity();
            List<String> ids = activity.getPendingIds();
            if (ids != null && ids.size() == 0) {
                fragment.refreshList();
            }

        }
    }
}
