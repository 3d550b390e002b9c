/*
 * Forwards a tap on a downloaded row's delete icon to the adapter's delete listener, when one is
 * set.
 */
package com.velmevex.cmfb.navigation.adapter;

import android.view.View;

class DownloadDeleteClickListener implements View.OnClickListener {

	final DownloadedListAdapter adapter;
	
	
	private final DownloadViewHolder holder;

	
	DownloadDeleteClickListener(DownloadedListAdapter adapter, DownloadViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	
	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			// The position is read at tap time, so it follows later list changes.
			adapter.listener.onDelete(holder.getAdapterPosition());
		}
	}

}
