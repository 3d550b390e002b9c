/*
 * Plays the tapped finished download. It looks the record up by row position in the fragment's
 * offlineDownloads list, the list its adapter shows, and passes both the record and the position
 * on.
 */
package com.velmevex.cmfb.kaola.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.draroren.kaola.db.bean.OfflineDownload;

class OfflineItemClickListener implements AdapterView.OnItemClickListener {

	final HomeOfflineFragment fragment;

	OfflineItemClickListener(HomeOfflineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		OfflineDownload offlineDownload = fragment.offlineDownloads.get(position);

		fragment.playDownload(offlineDownload, position);
	}

}
