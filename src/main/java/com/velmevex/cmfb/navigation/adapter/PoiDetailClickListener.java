package com.velmevex.cmfb.navigation.adapter;

import android.view.View;

/**
 * Handles a tap on a place row's body, sending holder.getAdapterPosition() to onItemClick when a listener is set.
 */
class PoiDetailClickListener implements View.OnClickListener
{
	private final PoiViewHolder holder;
	final PoiListAdapter adapter;

	PoiDetailClickListener(PoiListAdapter adapter, PoiViewHolder holder)
	{
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v)
	{
		if (adapter.listener != null)
		{
			adapter.listener.onItemClick(holder.getAdapterPosition());
		}
	}
}
