/*
 * Routes a tap on the history list's trailing clear row to the adapter's current listener, and
 * ignores the tap while none is set.
 */
package com.velmevex.cmfb.navigation.adapter;

import android.view.View;

class HistoryClearClickListener implements View.OnClickListener
{
	/**
	 * The listener is read through this reference at tap time, so a setListener call made after
	 * binding still takes effect.
	 */
	final HistorySearchAdapter adapter;

	HistoryClearClickListener(HistorySearchAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		if (adapter.listener != null)
		{
			adapter.listener.onClear();
		}
	}

}
