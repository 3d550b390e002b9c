/*
 * Click handler for a city tile without cached weather; unlike selection, it fires in edit mode
 * too, forwarding the captured position to onItemClick.
 */
package com.velmevex.cmfb.weather.city;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final CityManagerAdapter manager;
	private final int position;

	EmptyClickListener(CityManagerAdapter manager, int position) {
		this.manager = manager;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (manager.listener != null)
			manager.listener.onItemClick(position);
	}

}
