package com.velmevex.cmfb.navigation.adapter;

import android.view.View;

/**
 * Forwards a tap on a history row to the adapter's listener with holder.getAdapterPosition(). Does nothing while no
 * listener is set.
 */
class HistoryItemClickListener implements View.OnClickListener
{
	private final HistoryViewHolder holder;
	final HistorySearchAdapter adapter;

	HistoryItemClickListener(HistorySearchAdapter adapter, HistoryViewHolder holder)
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
