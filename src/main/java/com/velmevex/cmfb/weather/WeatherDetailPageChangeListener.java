/*
 * Keeps the activity's page indicator and currentIndex in step with the ViewPager's selected page;
 * scroll progress and scroll state changes are ignored.
 */
package com.velmevex.cmfb.weather;

import android.support.v4.view.ViewPager;

class WeatherDetailPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final WeatherDetailActivity activity;
	
	WeatherDetailPageChangeListener(WeatherDetailActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int index) {
		activity.indicator.setCurr(index);
		activity.currentIndex = index;
	}

	@Override
	public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
