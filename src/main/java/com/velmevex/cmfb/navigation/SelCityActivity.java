/*
 * Lets the user pick a city either from an expandable province and city list, or by typing a term
 * that fills a flat list of matching districts. onSearch hides the city list and shows the filter
 * list, and both the bar back button and the system back key first undo that swap before closing.
 * Click and text handling lives in separate listener classes that each receive this activity.
 */
package com.velmevex.cmfb.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.draroren.activity.AnalyticsActivity;
import com.draroren.navigation.NavigationManager;
import com.velmevex.cmfb.navigation.adapter.CityExpandableAdapter;

public class SelCityActivity extends AnalyticsActivity {
    /**
     * Cleared and refilled from NavigationManager on each non-empty search.
     */
    ArrayAdapter<String> filterAdapter;
    ExpandableListView cityList;
    ListView filterList;
	private EditText searchEdit;
	private TextView rightText;

	private void setupListeners() {
		cityList.setOnGroupClickListener(new SelCityGroupClickListener(this));
        cityList.setOnChildClickListener(new SelCityChildClickListener(this));
		filterList.setOnItemClickListener(new SelCityItemClickListener(this));
		searchEdit.addTextChangedListener(new SelCityTextWatcher(this));
	}

	/**
	 * While search results are shown, back returns to the city list instead of closing.
	 */
	public void onBack(View view) {
        if (filterList.getVisibility() == View.VISIBLE) {
            cityList.setVisibility(View.VISIBLE);
            filterList.setVisibility(View.GONE);
            return;
        }
        finish();
    }

    /**
     * Mirrors onBack for the system back key, so both routes behave alike.
     */
    public void onBackPressed() {
        if (filterList.getVisibility() == View.VISIBLE) {
            cityList.setVisibility(View.VISIBLE);
            filterList.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_city);
        // The shared bar layout swaps its plain text for the search field on this screen.
        findViewById(R.id.bar_search_text).setVisibility(View.GONE);
        findViewById(R.id.bar_search_layout).setVisibility(View.VISIBLE);
        this.searchEdit = (EditText) findViewById(R.id.search_edit);
        this.searchEdit.setHint(R.string.sel_city_bar_edit_hint);
        this.rightText = (TextView) findViewById(R.id.bar_right_text);
        this.rightText.setText(R.string.sel_city_bar_right_text);
        this.rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_download_map_data, 0);
        this.cityList = (ExpandableListView) findViewById(R.id.expandable_city_list);
        this.cityList.setAdapter(new CityExpandableAdapter(this, NavigationManager.getInstance().getProvinceNames(), NavigationManager.getInstance().getCityNames()));
        this.filterList = (ListView) findViewById(R.id.filter_list);
        this.filterAdapter = new ArrayAdapter<>(this, R.layout.sel_city_filter_list_item);
        // The empty view appears in place of the filter list when a search yields no districts.
        this.filterList.setEmptyView(findViewById(R.id.list_empty_view));
        this.filterList.setAdapter(this.filterAdapter);
        setupListeners();
    }

    public void onSearch(View view) {
        String text = this.searchEdit.getText().toString();
        // getText().toString() does not return null, so the check that counts is the empty one;
        // empty input leaves the current list on screen.
        if (text != null && !text.equals("")) {
            this.cityList.setVisibility(View.GONE);
            this.filterList.setVisibility(View.VISIBLE);
            this.filterAdapter.clear();
            // Single quotes are stripped before the lookup, so "a'b" is searched as "ab".
            this.filterAdapter.addAll(NavigationManager.getInstance().getDistricts(text.replace("'", "")));
        }
    }

    public void onTextClick(View view) {
        startActivity(new Intent(this, DownloadActivity.class));
    }
}
