/*
 * Carries no state beyond the fragment reference; each update callback goes straight to the
 * fragment's city manager.
 */
package com.velmevex.cmfb.weather;

import com.velmevex.cmfb.weather.view.OnUpdateListener;

/**
 * 实现刷新动作的监听器.刷新动作导致天气城市管理界面打开.
 */
class WeatherFragmentRefreshListener implements OnUpdateListener {
	
	final WeatherFragment fragment;
	
	WeatherFragmentRefreshListener(WeatherFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onUpdate() {
		fragment.openCityManager();
	}
}
