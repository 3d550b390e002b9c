/*
 * Forwards a tap to the RouteplanAdapter's listener as onDelete, with the holder's position read
 * at tap time. It differs from ItemClickListener only in the callback it calls.
 */
package com.velmevex.cmfb.navigation.adapter;

import android.view.View;

class ItemDeleteClickListener implements View.OnClickListener {

	final RouteplanAdapter adapter;
	
	
	private final ContentViewHolder holder;

	
	ItemDeleteClickListener(RouteplanAdapter adapter, ContentViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	
	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onDelete(holder.getAdapterPosition());
		}
	}

}
