package com.velmevex.cmfb.navigation.adapter;

import android.view.View;

/**
 * Forwards a tap on a row's delete button with holder.getAdapterPosition(). Does nothing without a listener.
 */
class HistoryDeleteClickListener2 implements View.OnClickListener
{
	private final HistoryViewHolder holder;
	final HistorySearchAdapter adapter;

	HistoryDeleteClickListener2(HistorySearchAdapter adapter, HistoryViewHolder holder)
	{
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v)
	{
		if (adapter.listener != null)
		{
			adapter.listener.onItemDelete(holder.getAdapterPosition());
		}
	}
}
