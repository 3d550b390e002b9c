/*
 * Opens the fragment's city detail on any click, but does nothing while the fragment's city list
 * is empty.
 */
package com.velmevex.cmfb.weather;

import android.view.View;

class WeatherFragmentClickListener implements View.OnClickListener {
	
	final WeatherFragment fragment;
	
	WeatherFragmentClickListener(WeatherFragment fragment){
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 打开天气详情
		if (fragment.cities.size() > 0) {
			fragment.openCityDetail();
		}
	}

}
