/*
 * Callbacks that the city tile click handlers invoke with an item position.
 */
package com.velmevex.cmfb.weather.city;

public interface CityManagerListener {
	public void onItemClick(int position);
	
	public void onItemDelete(int position);
}
