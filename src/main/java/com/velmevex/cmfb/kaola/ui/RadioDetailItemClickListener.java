/*
 * Starts playback when a radio detail row is tapped. The activity plays its content and
 * contentList from that row.
 */
package com.velmevex.cmfb.kaola.ui;

import android.view.View;
import android.widget.AdapterView;

class RadioDetailItemClickListener implements AdapterView.OnItemClickListener {
	
	final RadioDetailActivity activity;

	RadioDetailItemClickListener(RadioDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> listView, View view,
			int position, long arg3) {
	    // Unlike the album list, position is passed unchanged as the index.
	    activity.playWithDownloads(activity.content, activity.contentList, position);
		

	}
}
