/*
 * Starts playback when an album track row is tapped. The activity plays its own content and
 * playList starting at the tapped row.
 */
package com.velmevex.cmfb.kaola.ui;

import android.view.View;
import android.widget.AdapterView;

class AlbumDetailItemClickListener implements AdapterView.OnItemClickListener {
	
	final AlbumDetailActivity activity;

	AlbumDetailItemClickListener(AlbumDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> listView, View view,
			int position, long arg3) {
	    // Position is shifted down by one, so the first tappable row maps to index 0 of playList.
	    activity.playWithDownloads(activity.content, activity.playList, position - 1);
	}
}
