/*
 * Forwards a tap to the RouteplanAdapter's listener as onItemClick, with the holder's position
 * read at tap time, when a listener is set.
 */
package com.velmevex.cmfb.navigation.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

	final RouteplanAdapter adapter;
	
	
	private final ContentViewHolder holder;

	
	ItemClickListener(RouteplanAdapter adapter, ContentViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	
	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onItemClick(holder.getAdapterPosition());
		}
	}

}
