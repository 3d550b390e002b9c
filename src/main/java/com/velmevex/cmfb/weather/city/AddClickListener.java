/*
 * Click handler for the trailing add tile, forwarding its position (equal to the city count) to
 * the adapter's listener when one is set.
 */
package com.velmevex.cmfb.weather.city;

import android.view.View;

class AddClickListener implements View.OnClickListener {
	final CityManagerAdapter manager;
	private final int position;

	AddClickListener(CityManagerAdapter manager, int position) {
		this.manager = manager;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (manager.listener != null)
			manager.listener.onItemClick(position);
	}

}
