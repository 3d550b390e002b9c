/*
 * Opens OfflineDownloadListActivity from the fragment's activity when the row it is attached to is
 * tapped; the intent carries no data.
 */
package com.velmevex.cmfb.kaola.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.velmevex.cmfb.kaola.ui.OfflineDownloadListActivity;

class OpenOfflineListClickListener implements View.OnClickListener {

	final HomeOfflineFragment fragment;

	OpenOfflineListClickListener(HomeOfflineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(),
				OfflineDownloadListActivity.class);
		fragment.startActivity(intent);
	}

}
