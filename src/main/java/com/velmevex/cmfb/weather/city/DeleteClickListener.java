/*
 * Click handler for a tile's delete button, which shows only in edit mode; it reports the captured
 * position through onItemDelete.
 */
package com.velmevex.cmfb.weather.city;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
	final CityManagerAdapter manager;
	private final int position;

	DeleteClickListener(CityManagerAdapter manager, int position) {
		this.manager = manager;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (manager.listener != null)
			manager.listener.onItemDelete(position);
	}

}
