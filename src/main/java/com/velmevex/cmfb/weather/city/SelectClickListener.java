/*
 * Click handler for a city's weather area: it forwards the captured position to onItemClick unless
 * the adapter is editing or has no listener.
 */
package com.velmevex.cmfb.weather.city;

import android.view.View;

class SelectClickListener implements View.OnClickListener {
	final CityManagerAdapter manager;
	private final int position;

	SelectClickListener(CityManagerAdapter manager, int position) {
		this.manager = manager;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (manager.listener != null && !manager.editing)
			manager.listener.onItemClick(position);
	}

}
