/*
 * Ignores the intent's contents and rechecks connectivity through the fragment's activity on every
 * broadcast, so the location request can repeat until cityLocated becomes true.
 */
package com.velmevex.cmfb.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draroren.util.NetworkUtils;

/**
 * 网络可用且城市尚未定位时请求定位。
 */
class WeatherFragmentNetworkReceiver extends BroadcastReceiver{
	
	final WeatherFragment fragment;
	
	WeatherFragmentNetworkReceiver(WeatherFragment fragment){
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (NetworkUtils.isNetworkAvailable(fragment.getActivity())&&!fragment.cityLocated) {
			fragment.requestLocation();
		}
	}

}
