/*
 * Sends the string at the position captured at bind time to the adapter's StringListener; a tap
 * does nothing while no listener is set.
 */
package com.velmevex.cmfb.navigation.adapter;

import android.view.View;

class NearbySearchMoreClickListener implements View.OnClickListener
{
	private final int position;
	final NearbySearchMoreAdapter adapter;

	NearbySearchMoreClickListener(NearbySearchMoreAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		if (adapter.listener != null)
		{
			// The list is read at tap time, so this gets whatever string sits at that index then.
			adapter.listener.onResult(adapter.items.get(position));
		}
	}

}
