/*
 * On a long press, asks the fragment to confirm deleting the download at that row, passing its
 * title in the prompt plus its aid and local path.
 */
package com.velmevex.cmfb.kaola.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class OfflineItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final HomeOfflineFragment fragment;

	OfflineItemLongClickListener(HomeOfflineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			final int position, final long id) {

		fragment.confirmDelete(
				"确定删除:" + fragment.offlineDownloads.get(position).getTitle() + "?",
				fragment.offlineDownloads.get(position).getAid(),
				fragment.offlineDownloads.get(position).getLocalPath());
		// Returning true consumes the press, so no ordinary click follows.
		return true;
	}

}
