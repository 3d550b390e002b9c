/*
 * Long-press handler shared by city tiles: it turns on edit mode, rebinds the adapter, and returns
 * true to consume the press.
 */
package com.velmevex.cmfb.weather.city;

import android.view.View;

class EditModeLongClickListener implements View.OnLongClickListener {
	final CityManagerAdapter manager;

	EditModeLongClickListener(CityManagerAdapter cityManagerAdapter) {
		this.manager = cityManagerAdapter;
	}

	@Override
	public boolean onLongClick(View view) {
		manager.editing = true;
		manager.notifyDataSetChanged();
		return true;
	}

}
