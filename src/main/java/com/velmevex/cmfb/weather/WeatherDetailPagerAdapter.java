/*
 * Supplies one page per entry of activity.cities and reuses the WeatherDetailItem already held in
 * activity.itemViews for that city instead of inflating a view. Each instantiation fills the item
 * from the stored weather in WeatherRepository, using the same date rule as WeatherDetailHandler.
 * It then adds the item to the container and registers it with the activity's pager.
 */
package com.velmevex.cmfb.weather;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.draroren.data.weather.WeatherData;
import com.velmevex.cmfb.weather.model.WeatherCity;
import com.velmevex.cmfb.weather.util.Logger;
import com.velmevex.cmfb.weather.view.WeatherDetailItem;

import java.text.ParseException;

class WeatherDetailPagerAdapter extends PagerAdapter {
	
	final WeatherDetailActivity activity;
	
	WeatherDetailPagerAdapter(WeatherDetailActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Logger.debug("WeatherCN200", "instantiateItem:position=" + position);
		WeatherCity city = activity.cities.get(position);
		// Assumes itemViews already holds an item for every city in the list.
		WeatherDetailItem item = activity.itemViews.get(city);
		WeatherRepository suit = WeatherRepository.getInstance(activity);
		WeatherData weather = suit.getWeather(city.getName());
		if (!TextUtils.isEmpty(activity.date)&&!TextUtils.isEmpty(activity.cityName)&&activity.cityName.equals(city.getName())) {
			try {
				activity.updateItem(city.getName(), weather, item, activity.parseDate(activity.date, "yyyy-MM-dd"));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			activity.calendar.setTimeInMillis(System.currentTimeMillis());
			activity.updateItem(city.getName(), weather, item, activity.calendar);
		}
		container.addView(item);
		item.setExit(activity);
		activity.viewPager.attachItem(item, position);
		return item;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object item) {
		Logger.debug("WeatherCN200", "destroyItem:position=" + position);
		container.removeView((View)item);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The identity check works because instantiateItem returns the page view itself as the
		// key.
		return view==object;
	}

	@Override
	public int getCount() {
		return activity.cities.size();
	}
	
	@Override
	public int getItemPosition(Object object){
		// Relies on each page view's tag being its WeatherCity. A city no longer in the list
		// yields POSITION_NONE, so the ViewPager removes that page on notifyDataSetChanged.
		WeatherCity city = (WeatherCity) ((View)object).getTag();
		int pos = activity.cities.indexOf(city);
		if (pos == -1) {
			return POSITION_NONE;
		} else {
			return pos;
		}
	}

}
