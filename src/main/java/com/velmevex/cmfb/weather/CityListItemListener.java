/*
 * Handles taps and deletions in the city manager list, keeping the activity's list, its adapter,
 * the selected tab holder and the repository in step.
 */
package com.velmevex.cmfb.weather;

import android.content.Intent;

import com.velmevex.cmfb.aqi.ui.SelectedTabHolder;
import com.velmevex.cmfb.weather.city.CityManagerListener;
import com.velmevex.cmfb.weather.model.WeatherCity;

class CityListItemListener implements CityManagerListener {
	
	public CityListItemListener(CityManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int index) {
		// The index one past the last city is the extra add row. With 3 cities, index 3 opens
		// CitySelectActivity for a result with request code 0.
		if (index == activity.cities.size()) {
			Intent addIntent = new Intent(activity.getApplicationContext(), CitySelectActivity.class);
			activity.startActivityForResult(addIntent, 0);
		} else {
			WeatherCity city = activity.cities.get(index);
			activity.openCityDetail(city);
		}
	}

	@Override
	public void onItemDelete(int index) {
		// The name must be read before the removal below, because after it the same index points
		// at the next city.
		if (SelectedTabHolder.selectedTab != null && SelectedTabHolder.selectedTab.equals(activity.cities.get(index).getName())){
			SelectedTabHolder.selectedTab = null;
		}
		WeatherCity city = activity.cities.remove(index);
		activity.adapter.setCities(activity.cities);
		// Removing the city from the repository drops both its cached weather and its database
		// row.
		WeatherRepository.getInstance(activity).removeCity(city.getName());
		// An explicit refresh is issued only once the last city is gone.
		if (activity.cities.size() == 0) {
			activity.adapter.notifyDataSetChanged();
		}
	}

	final CityManagerActivity activity;
}
