/*
 * Turns a tap on the city selection list into a result. The tapped row's CityInfo2 is taken from
 * the adapter by position, and its name is passed to returnResult with false.
 */
package com.velmevex.cmfb.weather;

import android.view.View;
import android.widget.AdapterView;

import com.draroren.data.weather.CityInfo2;

class CitySelectItemClickListener implements AdapterView.OnItemClickListener {
	public CitySelectItemClickListener(CitySelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int index, long id) {
		CityInfo2 cityInfo = (CityInfo2) activity.cityAdapter.getCities().get(index);
		activity.returnResult(cityInfo.getName(), false);
	}

	final CitySelectActivity activity;
}
