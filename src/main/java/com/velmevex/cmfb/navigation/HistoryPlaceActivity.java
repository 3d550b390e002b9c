/*
 * Lists past destinations and starts navigation to the one tapped, starting from the last stored
 * location. HistoryPlaceLoadTask is started on every resume to load the list contents. A footer
 * row with item id -1 clears the history. Other rows build an eight-string address list and hand
 * it to NaviLauncher.startNavigation.
 */
package com.velmevex.cmfb.navigation;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.draroren.activity.NetBaseActivity;
import com.draroren.navigation.NavigationManager;
import com.draroren.navigation.model.HistoryPlace;
import com.velmevex.cmfb.navigation.adapter.HistoryPlaceAdapter;
import com.velmevex.cmfb.navigation.launch.NaviLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史目的地Activity
 */
public class HistoryPlaceActivity extends NetBaseActivity implements AdapterView.OnItemClickListener {
	ListView listView;
	HistoryPlaceAdapter adapter;
	View footerView;
	boolean hasFooter = false;
	
	public void onBack(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.history_place_layout);
		listView = (ListView)findViewById(ViewId.place_list);
		adapter = new HistoryPlaceAdapter(this, false);

		listView.setEmptyView(findViewById(ViewId.place_empty_view));
		listView.setOnItemClickListener(this);
	}

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
		// A row whose item ID is -1 is the footer. Clicking it drops the footer, empties the
		// adapter and clears the place history through NavigationManager.
		if(parent.getAdapter().getItemId(position) == -1)
		{
			listView.removeFooterView(footerView);
			// Passing null empties the adapter, so the empty view shows once the history is
			// cleared.
			adapter.setItems(null);
			NavigationManager.getInstance().clearPlaceHistory();
		}
		else
		{
			HistoryPlace place = adapter.getItemAt(position);
			// Order is start longitude, start latitude, start label, empty start address, then
			// destination longitude, latitude, name and address.
			ArrayList<String> addrs = new ArrayList<String>();
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // The start coordinates come from the keys FavoriteManagerMapActivity writes on its
            // first location result. They are empty strings if no location was ever stored.
            addrs.add(prefs.getString("curr_city_longitude", ""));
            addrs.add(prefs.getString("curr_city_latitude", ""));
            addrs.add(getString(StringIds.routeplan_start_pos));
            addrs.add("");
            addrs.add(place.getLongitude());
            addrs.add(place.getLatitude());
            addrs.add(place.getName());
            addrs.add(place.getAddress());
	        NaviLauncher.startNavigation(this, addrs, getResources().getString(StringIds.navi_gps), true);
		}
    }

	@Override
	protected void onResume() {
		super.onResume();

		// Reloads on every resume, so the list also reflects places added during navigation.
		new HistoryPlaceLoadTask(this).execute(new Void[0]);
	}  
	
}
