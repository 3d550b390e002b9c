/*
 * Shows place categories as grids of tappable keywords and runs a Baidu nearby POI search for the
 * tapped one, around coordinates from the launching intent. createNetworkDialog adds one
 * three-column RecyclerView per category string-array, and each adapter reports a tap to onResult
 * through StringListener. onResult stores the keyword, sends the search and shows a progress
 * dialog; onGetPoiResult then pushes the result onto NaviLauncher.poiResults and opens
 * PoiActivity. Tapping the search bar instead opens NearbySearchActivity for free-text input,
 * forwarding the same coordinates and mode extras.
 */
package com.velmevex.cmfb.navigation;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.draroren.activity.NetBaseActivity;
import com.draroren.navigation.NavigationManager;
import com.velmevex.cmfb.navigation.adapter.NearbySearchMoreAdapter;
import com.velmevex.cmfb.navigation.launch.NaviLauncher;
import com.velmevex.cmfb.navigation.launch.StringListener;

import java.util.Arrays;

public class NearbySearchMoreActivity extends NetBaseActivity implements
        OnGetPoiSearchResultListener, StringListener {

    /**
     * Category string-array resources, one grid per entry in this order; each array item becomes a
     * tappable keyword.
     */
    private int[] data_texts = {
            R.array.search_traffic,
            R.array.search_scenery,
            R.array.search_bank,
            R.array.search_hotel,
            R.array.search_restaurant,
            R.array.search_car,
            R.array.search_shopping,
            R.array.search_recreation,
            R.array.search_life,
            R.array.search_medical,
            R.array.search_government,
    };


    /**
     * Builds the category grids inside container_layout. Each grid gets an explicit height of rows
     * times the item button height, so every row shows inside the vertical LinearLayout without
     * the grid scrolling on its own.
     */
    private void createNetworkDialog() {
        LinearLayout container = (LinearLayout) findViewById(R.id.container_layout);

        final int height = getResources().getDimensionPixelSize(R.dimen.nearby_search_more_item_btn_height);

        for (int i = 0, k = data_texts.length; i < k; i++) {
            String texts[] = getResources().getStringArray(data_texts[i]);

            // three items per row, rounded up
            int actual = texts.length / 3;
            // Example: 7 items give 7 / 3 = 2 plus 1 for the remainder, so 3 rows; 9 items give
            // exactly 3 with nothing added.
            actual += (texts.length % 3 == 0 ? 0 : 1);
            RecyclerView wifiListView = new RecyclerView(this);
            // Height is height * actual, e.g. 3 rows of a 100px item button give a 300px grid.
            container.addView(wifiListView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height * actual));
            wifiListView.setHasFixedSize(true);

            wifiListView.setLayoutManager(new GridLayoutManager(this, 3));
            NearbySearchMoreAdapter adapter = new NearbySearchMoreAdapter(this, Arrays.asList(texts));
            // Taps in every grid come back to onResult on this activity.
            adapter.setListener(this);
            wifiListView.setAdapter(adapter);
        }
    }

    private PoiSearch mPoiSearch = null;
    /**
     * mCenter and the coordinates are set in onCreate before the grids exist, so every tap
     * searches around them; a missing extra gives 0.0.
     */
    private LatLng mCenter;
    /**
     * Keyword of the last tapped item, kept so onGetPoiResult can pass it to PoiActivity and to
     * search history.
     */
    private String key;
    private double latitude;
    private double longitude;

    /**
     * 进度框
     */
    private ProgressDialog mProgressDialog;

    /**
     * Creates the dialog once and reuses it, re-showing it only when hidden.
     */
    private void showProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(this, null,
                    getString(R.string.loading_text));
            mProgressDialog.setCancelable(true);
        } else if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    private void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Opens the free-text search screen with this activity's coordinates, the route plan index (-1
     * when absent) and the map mode (1 when absent), so results found there reach PoiActivity with
     * the same context.
     */
    private void openNearbySearchActivity() {
        Intent intent = new Intent(this, NearbySearchActivity.class);
        intent.putExtra("curr_city_latitude", latitude);
        intent.putExtra("curr_city_longitude", longitude);
        intent.putExtra("key_route_plan_item_index", getIntent()
                .getIntExtra("key_route_plan_item_index", -1));
        intent.putExtra("key_map_mode", getIntent().getIntExtra(
                "key_map_mode", 1));
        startActivity(intent);
    }

    /**
     * Called by a NearbySearchMoreAdapter when a keyword is tapped; it sends the keyword without
     * the blank check that NearbySearchActivity.searchPoi applies. The request is page 0, radius
     * 100000 around mCenter, nearest first, and the reply arrives later in onGetPoiResult.
     */
    @Override
    public void onResult(String key) {
        this.key = key;
        PoiNearbySearchOption curOption = new PoiNearbySearchOption()
                .keyword(key).location(mCenter).radius(100000)
                .sortType(PoiSortType.distance_from_near_to_far).pageNum(0);
        mPoiSearch.searchNearby(curOption);
        showProgress();
    }

    public void onBack(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nearby_search_more_layout);

        TextView searchText = (TextView) findViewById(R.id.bar_right_text);
        searchText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        searchText.setText(R.string.nearby_search_search);
        TextView searchHint = (TextView) findViewById(R.id.bar_search_text);
        // The bar only shows a hint here; tapping it or the search button opens
        // NearbySearchActivity instead of searching in place.
        searchHint.setText(R.string.nearby_search_search_place);

        final TextView posText = (TextView) findViewById(R.id.pos_text);
        // Shows the city name passed by the caller under curr_city_name.
        posText.setText(getIntent().getStringExtra("curr_city_name"));

        latitude = getIntent().getDoubleExtra("curr_city_latitude", 0.0);
        longitude = getIntent().getDoubleExtra("curr_city_longitude", 0.0);

        mCenter = new LatLng(latitude, longitude);

        createNetworkDialog();

        // Created after the grids are built; taps are only delivered after onCreate returns, so
        // mPoiSearch is set by the time onResult runs.
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the search client before the activity is torn down.
        mPoiSearch.destroy();
        super.onDestroy();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        hideProgress();

        // Null replies and RESULT_NOT_FOUND show the not-found toast and stay on this screen.
        if (poiResult == null
                || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(NearbySearchMoreActivity.this, R.string.poi_not_found, Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        // On success the result goes onto the shared NaviLauncher.poiResults stack for
        // PoiActivity, which takes the top entry; mode 1 makes it page with nearby searches, and
        // the keyword is stored in history with the current history count plus one.
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            NaviLauncher.poiResults.push(poiResult);
            Intent intent = new Intent(this, PoiActivity.class);
            intent.putExtra("key_poi_keyword", key);
            intent.putExtra("key_poi_search_mode", 1);
            intent.putExtra("curr_city_latitude", latitude);
            intent.putExtra("curr_city_longitude", longitude);
            intent.putExtra("key_route_plan_item_index", getIntent().getIntExtra(
                    "key_route_plan_item_index", -1));
            intent.putExtra("key_map_mode",
                    getIntent().getIntExtra("key_map_mode", 1));
            startActivity(intent);
            NavigationManager.getInstance().addSearchHistory(key,
                    NavigationManager.getInstance().getNaviHistoryCount() + 1);
        } else {
            // Other error codes reuse the not-found toast.
            Toast.makeText(NearbySearchMoreActivity.this, R.string.poi_not_found, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * The search button and the bar text both lead to the free-text search screen.
     */
    public void onSearch(View view) {
        openNearbySearchActivity();
    }

    public void onTextClick(View view) {
        openNearbySearchActivity();
    }
}
