/*
 * Holds the views of one inflated city tile so recycled rows skip repeated findViewById lookups;
 * the adapter fills these fields once and then stores the holder as the view's tag.
 */
package com.velmevex.cmfb.weather.city;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CityManagerViewHolder {
	final CityManagerAdapter manager;
	ImageView weatherIcon;
	TextView temperature;
	TextView releaseTime;
	TextView cityName;
	TextView cityNameSecondary;
	View emptyView;
	View weatherArea;
	ImageView addButton;
	ImageView deleteButton;
	View gpsIcon;
	View gpsIconSecondary;
	View cityGps;
	View cityGpsSecondary;
	
	CityManagerViewHolder(CityManagerAdapter manager) {
		this.manager = manager;
	}
}
