package com.velmevex.cmfb.navigation.adapter;

import android.view.View;

/**
 * Handles a tap on a row's go area, sending holder.getAdapterPosition() to onGo if a listener exists.
 */
class PoiGoClickListener implements View.OnClickListener
{
	private final PoiViewHolder holder;
	final PoiListAdapter adapter;

	PoiGoClickListener(PoiListAdapter adapter, PoiViewHolder holder)
	{
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v)
	{
		if (adapter.listener != null)
		{
			adapter.listener.onGo(holder.getAdapterPosition());
		}
	}
}
