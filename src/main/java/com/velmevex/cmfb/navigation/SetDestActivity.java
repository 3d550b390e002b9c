/*
 * Destination search screen built on the Baidu map search SDK. Typing requests suggestions for the
 * current city. The city label, the shortcut buttons and the history list start POI searches,
 * either in the city or around a stored location. setSearchMode switches between the history view
 * and the suggestion view, and the searching flag records which one is shown. Results arrive
 * asynchronously in onGetSuggestionResult and onGetPoiResult. A successful POI result is pushed
 * onto NaviLauncher.poiResults before PoiActivity starts with the keyword, mode, city and the
 * route-plan row index passed on from the launching intent.
 */
package com.velmevex.cmfb.navigation;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.draroren.activity.NetBaseActivity;
import com.draroren.navigation.NavigationManager;
import com.velmevex.cmfb.navigation.adapter.HistorySearchAdapter;
import com.velmevex.cmfb.navigation.adapter.SearchSuggestAdapter;
import com.velmevex.cmfb.navigation.model.SearchSuggestion;
import com.velmevex.cmfb.navigation.launch.ListDividerDecoration;
import com.velmevex.cmfb.navigation.launch.NaviLauncher;

import java.util.List;

public class SetDestActivity extends NetBaseActivity implements TextWatcher, OnGetPoiSearchResultListener, OnGetSuggestionResultListener {
    HistorySearchAdapter historyAdapter;
    private LatLng location;
    private TextView emptyView;
    private View shortcutLayout;
    private View deleteButton;
    private RecyclerView historyView;
    private TextView cityText;
    private RecyclerView suggestionView;
    private SearchSuggestAdapter suggestionAdapter;
    private ProgressDialog progressDialog;
    private String cityName;
    /**
     * True while the suggestion view is shown; onTextChanged uses it to switch modes only once,
     * and onTextClick uses it to choose between an in-city search and the city picker.
     */
    private boolean searching;
    /**
     * Read from the launching intent with default 1 and only passed on to the next screens.
     */
    private int mapMode;
    EditText searchEdit;
    /**
     * Last typed text or shortcut term; it labels the suggestion title row, goes to PoiActivity
     * and is saved to search history.
     */
    String keyword;
    /**
     * 0 for in-city and 1 for nearby searches, sent to PoiActivity as key_poi_search_mode.
     */
    private int searchMode;

    private PoiSearch poiSearch;
    private SuggestionSearch suggestionSearch;
    
    public SetDestActivity() {
        this.searching = false;
    }

    private void createNetworkDialog() {
        this.searchEdit.addTextChangedListener(this);
        this.historyAdapter.setListener(new SetDestPoiListener(this));
        this.suggestionAdapter.setListener(new SetDestSearchListener(this));
    }

    /**
     * The search runs asynchronously; the progress dialog shown here stays up until a result
     * callback hides it.
     */
    void searchInCity(String keyword) {
        this.searchMode = 0;
        this.keyword = keyword;
        this.poiSearch.searchInCity(new PoiCitySearchOption().city(this.cityName).keyword(this.keyword).pageNum(0));
        showProgress();
    }

    private void setSearchMode(boolean isSearchMode) {
        if (isSearchMode) {
            this.searching = true;
            this.cityText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // The label's text is saved into cityName before it is replaced, so the false branch
            // can restore it. Swapping these two lines would store the search caption as the city.
            this.cityName = this.cityText.getText().toString();
            this.cityText.setText(R.string.set_dest_search);
            this.deleteButton.setVisibility(View.VISIBLE);
            this.shortcutLayout.setVisibility(View.GONE);
            this.historyView.setVisibility(View.GONE);
            this.suggestionView.setVisibility(View.VISIBLE);
            return;
        }
        this.searching = false;
        this.cityText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sel_city_spread, 0);
        this.cityText.setText(this.cityName);
        this.deleteButton.setVisibility(View.GONE);
        this.shortcutLayout.setVisibility(View.VISIBLE);
        this.historyView.setVisibility(View.VISIBLE);
        this.suggestionView.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.GONE);
    }

    /**
     * One dialog is created lazily and reused; it is cancelable so the user can dismiss a slow
     * search.
     */
    final void showProgress() {
        if (this.progressDialog == null) {
            this.progressDialog = ProgressDialog.show(this, null, getString(R.string.loading_text));
            this.progressDialog.setCancelable(true);
        } else if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
    }

    final void searchNearby(String keyword) {
        this.searchMode = 1;
        this.keyword = keyword;
        // Searches around the stored city location within radius 100000, nearest results first,
        // first page only.
        this.poiSearch.searchNearby(new PoiNearbySearchOption().location(this.location).keyword(this.keyword).radius(100000).sortType(PoiSortType.distance_from_near_to_far).pageNum(0));
        showProgress();
    }

    private void hideProgress() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * The only request started for a result is the city picker with code 0, so any OK result
     * carries a new city name.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            this.cityName = data.getStringExtra("curr_city_name");
            this.cityText.setText(this.cityName);
        }
    }

    public void onBack(View view) {
        // The current city goes back to the caller so its choice survives this screen.
        Intent intent = new Intent();
        intent.putExtra("curr_city_name", this.cityName);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void onBackPressed() {
        // The progress dialog is dismissed first so it is not left showing after the activity
        // closes.
        hideProgress();
        Intent intent = new Intent();
        intent.putExtra("curr_city_name", this.cityName);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mapMode = getIntent().getIntExtra("key_map_mode", 1);
        setContentView(R.layout.set_dest_layout);
        findViewById(R.id.bar_search_text).setVisibility(View.GONE);
        findViewById(R.id.bar_search_layout).setVisibility(View.VISIBLE);
        this.searchEdit = (EditText) findViewById(R.id.search_edit);
        this.searchEdit.setSingleLine(true);
        this.cityText = (TextView) findViewById(R.id.bar_right_text);
        this.cityName = getIntent().getStringExtra("curr_city_name");
        this.cityText.setText(this.cityName);
        // This location is the centre for every nearby search.
        this.location = NaviLauncher.getCurrentCityLocation(getApplicationContext());
        this.suggestionView = (RecyclerView) findViewById(R.id.suggestView);
        this.suggestionView.setHasFixedSize(true);
        this.suggestionView.setItemAnimator(new DefaultItemAnimator());
        this.suggestionView.setLayoutManager(new LinearLayoutManager(this));
        this.suggestionView.addItemDecoration(new ListDividerDecoration(this, getResources().getDrawable(R.drawable.navi_horizontal_divider), 1));
        this.suggestionAdapter = new SearchSuggestAdapter(this);
        this.suggestionView.setAdapter(this.suggestionAdapter);
        this.emptyView = (TextView) findViewById(R.id.empty_view);
        this.shortcutLayout = findViewById(R.id.shortcut_layout);
        this.deleteButton = findViewById(R.id.del_btn);
        this.historyView = (RecyclerView) findViewById(R.id.history_view);
        this.historyView.setHasFixedSize(true);
        this.historyView.setItemAnimator(new DefaultItemAnimator());
        this.historyView.addItemDecoration(new ListDividerDecoration(this, getResources().getDrawable(R.drawable.navi_horizontal_divider), 1));
        this.historyView.setLayoutManager(new LinearLayoutManager(this));
        this.historyAdapter = new HistorySearchAdapter(this);
        this.historyView.setAdapter(this.historyAdapter);
        // Listeners are attached only after both adapters exist.
        createNetworkDialog();
      
    	// The two search clients are created here and released in onDestroy; results come back
    	// through this activity's callbacks.
    	this.poiSearch = PoiSearch.newInstance();
    	this.poiSearch.setOnGetPoiSearchResultListener(this);
    	this.suggestionSearch = SuggestionSearch.newInstance();
        this.suggestionSearch.setOnGetSuggestionResultListener(this);
    }

    public void onDelete(View view) {
        setSearchMode(false);
        // setSearchMode runs first; clearing the text then triggers onTextChanged with length 0,
        // which does nothing, so the history view stays.
        this.searchEdit.setText("");
    }
    
    protected void onDestroy() {
    	this.poiSearch.destroy();
    	this.suggestionSearch.destroy();
    	super.onDestroy();
    }

    public void onGas(View view) {
        searchNearby(getString(R.string.set_dest_gas));
    }
    
	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		hideProgress();
        // Null or not-found results and ambiguous keywords show the same toast; other error codes
        // show nothing.
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
        	Toast.makeText(this, R.string.poi_not_found, Toast.LENGTH_SHORT).show();
        } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
        	NaviLauncher.poiResults.push(result);
            Intent intent = new Intent(this, PoiActivity.class);
            intent.putExtra("key_map_mode", this.mapMode);
            intent.putExtra("key_poi_keyword", this.keyword);
            intent.putExtra("key_poi_search_mode", this.searchMode);
            intent.putExtra("key_poi_search_city", this.cityName);
            // The row index passes through unchanged, and is -1 when this screen was not opened
            // for a route-plan row.
            intent.putExtra("key_route_plan_item_index", getIntent().getIntExtra("key_route_plan_item_index", -1));
            startActivity(intent);
            NavigationManager.getInstance().addSearchHistory(keyword, NavigationManager.getInstance().getNaviHistoryCount()+1);
        } else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
        	Toast.makeText(this, R.string.poi_not_found, Toast.LENGTH_SHORT).show();
        }
	}

	@Override
	public void onGetSuggestionResult(SuggestionResult result) {
		hideProgress();
        // The empty view is hidden as soon as any suggestion callback arrives, even with a null
        // result.
        this.emptyView.setVisibility(View.GONE);
        if (result != null && result.getAllSuggestions() != null) {
        	List<SearchSuggestion> activityData = this.suggestionAdapter.getItems();
	        // Old rows are removed from the last index down, with each removal notified, before
	        // the new ones are added.
	        for (int i = this.suggestionAdapter.getItemCount() - 1; i >= 0; i--) {
	            activityData.remove(i);
	            this.suggestionAdapter.notifyItemRemoved(i);
	        }
	        // A title row of type 0 goes first, then one row of type 2 per suggestion that has
	        // both key and district.
	        SearchSuggestion title = new SearchSuggestion(getString(R.string.set_dest_search_nearby) + this.keyword, 0, null);
	        activityData.add(title);
	        SearchSuggestion suggestion;
	        for (SuggestionInfo info : result.getAllSuggestions()) {
	            if(info.key != null && info.district != null) {
	            	suggestion = new SearchSuggestion(info.key, 2, info.district);
	            	activityData.add(suggestion);
	            }
	        }
	        // The insert covers the title and all kept suggestions; with 3 suggestions, one
	        // lacking a district, that is 3 rows from position 0.
	        this.suggestionAdapter.notifyItemRangeInserted(0, activityData.size());
        }
	}

    public void onHotel(View view) {
        searchNearby(getString(R.string.set_dest_hotel));
    }

    public void onMore(View view) {
    	Intent intent = new Intent(this,
    			NearbySearchMoreActivity.class);
    	// A fixed label is sent in place of a city name, with coordinates taken from preferences.
    	intent.putExtra("curr_city_name", "我的位置");
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    	// Coordinates are stored as strings; a missing value parses from "0" to 0.0.
    	double latitude = Double.parseDouble(prefs.getString("curr_city_latitude", "0")); 
    	double longitude = Double.parseDouble(prefs.getString("curr_city_longitude", "0")); 
    	intent.putExtra("curr_city_latitude", latitude);
    	intent.putExtra("curr_city_longitude", longitude);
        intent.putExtra("key_route_plan_item_index", getIntent().getIntExtra("key_route_plan_item_index", -1));
        intent.putExtra("key_map_mode", this.mapMode);
        startActivity(intent);
    }

    public void onRestaurant(View view) {
        searchNearby(getString(R.string.set_dest_restaurant));
    }

    protected void onResume() {
        super.onResume();
        // History is reloaded on every resume, so entries added during a search appear on return.
        new SetDestLoadTask(this).execute(new Void[0]);
    }

    public void onSearch(View view) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    	// Every non-empty change sends a new suggestion request; the empty view stays visible
    	// until a suggestion result hides it.
    	if (s.length() > 0) {
            if (!this.searching) {
                setSearchMode(true);
            }
            this.keyword = s.toString();
            this.suggestionSearch.requestSuggestion(new SuggestionSearchOption().city(this.cityName).keyword(this.keyword));
            
            this.emptyView.setVisibility(View.VISIBLE);
        }   
    }

    public void onTextClick(View view) {
        // In search mode the label shows the search caption, so tapping it runs an in-city search
        // for the keyword instead of opening the city picker.
        if (this.searching) {
            searchInCity(this.keyword);
        } else {
            startActivityForResult(new Intent(this, SelCityActivity.class), 0);
        }
    }
}
