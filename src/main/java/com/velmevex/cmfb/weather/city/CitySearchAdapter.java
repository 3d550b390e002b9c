/*
 * Adapter for city search results, filled by its own CitySearchFilter. The filter queries the
 * weather provider and either replaces the cities list through setCities or clears it in place.
 * Each row shows the city's name and region joined by a hyphen.
 */
package com.velmevex.cmfb.weather.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.draroren.data.weather.CityInfo2;
import com.velmevex.cmfb.weather.LayoutIds;
import com.velmevex.cmfb.weather.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class CitySearchAdapter extends BaseAdapter implements Filterable {
	Context context;
    private LayoutInflater inflater;
    
    /**
     * Package-visible so the filter can clear it directly; it starts empty so getCount works
     * before any search.
     */
    List<CityInfo2> cities = new ArrayList<CityInfo2>();
    
    /**
     * Built with this adapter, so every filter run writes its results back here.
     */
    Filter filter  = new CitySearchFilter(this);
    
    public CitySearchAdapter(Context context) {
    	inflater = LayoutInflater.from(context);
        this.context = context;
    }
    
    public CityInfo2 getCityAt(int position) {
    	return cities.get(position);
    }
    
    public List<CityInfo2> getCities() {
		return cities;
	}

	public void setCities(List<CityInfo2> cities) {
		this.cities = cities;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Filter getFilter() {
		return filter;
	}

	@Override
	public Object getItem(int position) {
		return getCityAt(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids are not stable across searches.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Inflation happens only when no recycled row is given; the title view is looked up on
		// every bind because no holder is kept.
		if (convertView == null) {
			view = inflater.inflate(LayoutIds.select_city_item, null);
		}
		TextView available = (TextView) view.findViewById(ViewIds.item_title);
		
		CityInfo2 city = cities.get(position);
        available.setText(new StringBuilder()
        	.append(city.getName())
        	.append("-")
        	.append(city.getRegion())
        	.toString());
        return view;
	}

}
