/*
 * Shows a single-choice list of route modes under a title bar and keeps the checked row in step
 * with boolean entries in the default shared preferences. onCreate builds the bar and list,
 * creates the adapter and the preferences, and only then calls setupList, which needs both.
 * setupList checks the stored row, or the default row on first use. onPrefer moves the stored flag
 * from the old row to the newly checked one and returns the matching mode value.
 */
package com.velmevex.cmfb.navigation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.draroren.activity.AnalyticsActivity;
import com.velmevex.cmfb.navigation.launch.NaviLauncher;

/**
 * Lets the user pick one route-plan mode. Each row mirrors a boolean preference in
 * NaviLauncher.routeModKeys, and the chosen mode's value is returned as the activity result.
 */
public class PreferActivity extends AnalyticsActivity implements AdapterView.OnItemClickListener {
	ListView listView;
	private ArrayAdapter<String> adapter;
	private SharedPreferences prefs;
	/**
	 * Row that was checked when the screen loaded; onPrefer compares against it to decide whether
	 * any preference must change and which key to clear.
	 */
	private int checkedIndex;

	private void setupList() {
		adapter.add("躲避拥堵");
		adapter.add("最短距离");
		adapter.add("最短时间");
		adapter.add("最少收费");
		adapter.add("推荐");
		listView.setAdapter(adapter);

		// This flag separates the very first visit from later ones.
		boolean used = prefs.getBoolean("preference_key_route_plan_mod_used", false);
		if (used) {
			// Row order must match the index order of routeModKeys. The first key stored as true
			// wins, and if none is true no row is checked and checkedIndex stays 0.
			for (int i = 0, len = NaviLauncher.routeModKeys.length; i < len; i++) {
				boolean on = prefs.getBoolean(NaviLauncher.routeModKeys[i], false);
				if (on) {
					listView.setItemChecked(i, true);
					checkedIndex = i;
					break;
				}
			}
		} else {
			// first use defaults to the shortest-time mode
			listView.setItemChecked(2, true);
			checkedIndex = 2;
			// Both values are written at once, so every later launch takes the loop branch above.
			prefs.edit().putBoolean("preference_key_route_plan_mod_used", true).putBoolean("preference_key_route_plan_mod_min_time", true).apply();
		}
	}

	public void onBack(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View bar = View.inflate(this, R.layout.routeplan_title_layout, null);
		bar.findViewById(R.id.left_text).setVisibility(View.GONE);
		((TextView) bar.findViewById(R.id.center_text)).setText(R.string.bar_prefer_center_text);
		((TextView) bar.findViewById(R.id.right_text)).setText(R.string.bar_prefer_right_text);
		int h = getResources().getDimensionPixelSize(R.dimen.navi_title_height);
		// The bar has the fixed height h, and the list below gets h as its top margin so it starts
		// under the bar.
		addContentView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, h));
		
		listView = new ListView(this);
		listView.setDivider(getResources().getDrawable(R.drawable.navi_horizontal_divider));
		listView.setSelector(R.drawable.selector_list_item_bg);
		// Single-choice mode makes the ListView itself track the checked row, which onPrefer reads
		// back.
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setVerticalScrollBarEnabled(false);
		listView.setOnItemClickListener(this);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		params.leftMargin = getResources().getDimensionPixelSize(R.dimen.sel_city_list_lr_margin);
		params.rightMargin = getResources().getDimensionPixelSize(R.dimen.sel_city_list_lr_margin);
		params.topMargin = h;
		addContentView(listView, params);
		
		adapter = new PreferChoiceAdapter(this, this, R.layout.prefer_list_item_layout);
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		setupList();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The checked row is already recorded by the ListView; this only redraws the rows so the
		// new check state shows.
		adapter.notifyDataSetChanged();
	}

	public void onPrefer(View view) {
		int index = listView.getCheckedItemPosition();
		if (index != checkedIndex) {
			// The new key is set before the old one is cleared, so one key stays true. For
			// example, with checkedIndex 2 and row 0 picked, key 0 becomes true and key 2 false,
			// and setupList will find row 0 next time.
			prefs.edit().putBoolean(NaviLauncher.routeModKeys[index], true).apply();
			prefs.edit().putBoolean(NaviLauncher.routeModKeys[checkedIndex], false).apply();
		}
		
		// routeModValues is indexed the same way as routeModKeys.
		int mode = NaviLauncher.routeModValues.get(index);
		Intent data = new Intent();
		data.putExtra("key_route_plan_mode", mode);
		setResult(RESULT_OK, data);
		finish();
	}

}
