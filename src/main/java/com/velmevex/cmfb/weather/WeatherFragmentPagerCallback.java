/*
 * Serves every page with the single allObserveWidget and counts pages by the fragment's city list.
 * setView ignores its view argument: it shows and refreshes the city at the given index and, when
 * cities exist, records that city's name in SelectedTabHolder.selectedTab.
 */
package com.velmevex.cmfb.weather;

import android.view.View;

import com.velmevex.cmfb.aqi.ui.SelectedTabHolder;
import com.velmevex.cmfb.weather.view.FlingViewAdapter;

/**
 * 查看天气/AQI分页显示时控制它们切换的回调接口实现.
 */
class WeatherFragmentPagerCallback implements FlingViewAdapter {
	
	final WeatherFragment fragment;
	
	WeatherFragmentPagerCallback(WeatherFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public View getCurrentView() {
		return fragment.allObserveWidget;
	}

	@Override
	public int getViewCount() {
		return fragment.cities.size();
	}

	@Override
	public void setView(View view, int index) {
		// 刷新当前城市
		fragment.showCity(index);
		fragment.refreshCity(index);

		if(fragment.cities.size() > 0)
		{
    	    SelectedTabHolder.selectedTab = fragment.cities.get(index).getName();
		}
	}
}
