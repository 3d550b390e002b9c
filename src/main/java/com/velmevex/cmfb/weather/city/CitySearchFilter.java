/*
 * Runs a city search for an adapter: Android's Filter calls performFiltering on a worker thread
 * and publishResults on the UI thread, passing the provider's matches through a map under the key
 * "cities".
 */
package com.velmevex.cmfb.weather.city;

import android.text.TextUtils;
import android.widget.Filter;

import com.draroren.data.WeatherFactory;
import com.draroren.data.weather.CityInfo2;

import java.util.HashMap;
import java.util.List;

class CitySearchFilter extends Filter {
	final CitySearchAdapter adapter;
	
	CitySearchFilter(CitySearchAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	protected FilterResults performFiltering(CharSequence keyword) {
		FilterResults result = new FilterResults();
        if(!TextUtils.isEmpty(keyword)){
            // The keyword is upper-cased before the provider search; an empty or null keyword
            // skips the search and leaves values null.
            String filterString = keyword.toString().toUpperCase();
            HashMap<String, Object> values = new HashMap<String, Object>();
            values.put("cities", WeatherFactory.getProvider(adapter.context).searchCities(filterString));
            result.values = values;
        }
		return result;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void publishResults(CharSequence keyword,
			FilterResults result) {
		HashMap<String, Object> values = (HashMap<String, Object>) result.values;
		// Null values come from an empty keyword, so the shown list is emptied.
		if (values == null) {
			adapter.cities.clear();
			adapter.notifyDataSetChanged();
		} else {
			List<CityInfo2> cities = (List<CityInfo2>) values.get("cities");
			adapter.setCities(cities);
		}
	}
}
