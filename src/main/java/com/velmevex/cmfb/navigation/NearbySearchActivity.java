/*
 * Lets the user type a place keyword and runs a Baidu nearby POI search around coordinates passed
 * in by the launching intent. onCreate builds the search bar, the history list and the PoiSearch
 * client, and fixes the search center. onSearch and onTextClick copy the edit text into key and
 * call searchPoi, which starts the asynchronous request and shows a progress dialog. The SDK
 * answers through onGetPoiResult, which hides the dialog and, on success, pushes the result onto
 * NaviLauncher.poiResults before opening PoiActivity, which reads the top of that stack.
 */
package com.velmevex.cmfb.navigation;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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
import com.velmevex.cmfb.navigation.adapter.HistorySearchAdapter;
import com.velmevex.cmfb.navigation.launch.ListDividerDecoration;
import com.velmevex.cmfb.navigation.launch.NaviLauncher;

public class NearbySearchActivity extends NetBaseActivity implements
        OnGetPoiSearchResultListener {

    /**
     * Created in onCreate with this activity as its result listener, and released in onDestroy.
     */
    private PoiSearch mPoiSearch = null;
    /**
     * Center of every nearby search, built once in onCreate from the intent coordinates; a missing
     * extra gives 0.0.
     */
    private LatLng mCenter;

    /**
     * 进度框
     */
    private ProgressDialog mProgressDialog;
    private EditText mTextEdit;

    /**
     * Keyword of the latest submitted search, set by onSearch or onTextClick; onGetPoiResult reads
     * it when the reply arrives and forwards it to PoiActivity and to search history.
     */
    String key;
    HistorySearchAdapter adapter;

    /**
     * Kept as raw values beside mCenter so they can be passed unchanged to PoiActivity.
     */
    private double latitude;
    private double longitude;

    /**
     * Sets up the search history list: a fixed-size vertical RecyclerView with a horizontal
     * divider, backed by a HistorySearchAdapter whose events go to a NearbySearchAdapterListener
     * holding this activity.
     */
    private void createNetworkDialog() {
        RecyclerView historyView = (RecyclerView) findViewById(R.id.history_view);
        historyView.setHasFixedSize(true);
        historyView.setItemAnimator(new DefaultItemAnimator());
        final ListDividerDecoration divider = new ListDividerDecoration(this,
                getResources().getDrawable(R.drawable.navi_horizontal_divider), 1);
        historyView.addItemDecoration(divider);
        historyView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HistorySearchAdapter(this);
        historyView.setAdapter(adapter);
        adapter.setListener(new NearbySearchAdapterListener(this));
    }

    /**
     * Checks key and starts a nearby search; a whitespace-only key such as "  " trims to length 0
     * and only shows a toast. The request asks for page 0 within radius 100000 of mCenter, nearest
     * first, and returns at once; the cancelable dialog stays up until onGetPoiResult hides it or
     * the user cancels it.
     */
    final void searchPoi() {
        if (key.trim().length() > 0) {
            PoiNearbySearchOption curOption = new PoiNearbySearchOption()
                    .keyword(key).location(mCenter).radius(100000)
                    .sortType(PoiSortType.distance_from_near_to_far).pageNum(0);
            mPoiSearch.searchNearby(curOption);
            showProgress();
        } else {
            Toast.makeText(NearbySearchActivity.this, "请输入搜索地点", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Creates the dialog on first use and reuses it afterwards, re-showing it only when hidden, so
     * repeated searches never stack dialogs.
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
        setContentView(R.layout.nearby_search_layout);

        // Swaps the bar's static text for the editable search field and shows the delete button.
        findViewById(R.id.bar_search_text).setVisibility(View.GONE);
        findViewById(R.id.bar_search_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.del_btn).setVisibility(View.VISIBLE);

        mTextEdit = (EditText) findViewById(R.id.search_edit);
        mTextEdit.setSingleLine(true);
        mTextEdit.setHint(R.string.nearby_search_search_place);


        TextView searchText = (TextView) findViewById(R.id.bar_right_text);
        searchText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        searchText.setText(R.string.nearby_search_search);

        createNetworkDialog();

        // Registering this activity is what routes replies to onGetPoiResult; it is done in
        // onCreate, before any search tap can arrive.
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);

        latitude = getIntent().getDoubleExtra("curr_city_latitude", 0.0);
        longitude = getIntent().getDoubleExtra("curr_city_longitude", 0.0);

        mCenter = new LatLng(latitude, longitude);
    }

    public void onDelete(View view) {
        mTextEdit.setText("");
    }

    @Override
    protected void onDestroy() {
        mPoiSearch.destroy();
        super.onDestroy();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        hideProgress();

        // A null reply and RESULT_NOT_FOUND share the not-found toast and return without leaving
        // this screen.
        if (poiResult == null
                || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(NearbySearchActivity.this, R.string.poi_not_found, Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        // On success the result goes onto the shared NaviLauncher.poiResults stack, which
        // PoiActivity reads from the top; mode 1 makes it page with nearby searches, and the route
        // plan index (-1 when absent) and map mode (1 when absent) pass through from this
        // activity's own intent.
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
            // The keyword is recorded in history with the current history count plus one, e.g. 4
            // when the count is 3.
            NavigationManager.getInstance().addSearchHistory(key,
                    NavigationManager.getInstance().getNaviHistoryCount() + 1);
        } else {
            // Any other error code gets the same toast as not found.
            Toast.makeText(NearbySearchActivity.this, R.string.poi_not_found, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new NearbySearchTask runs on every resume, including when returning from PoiActivity.
        NearbySearchTask task = new NearbySearchTask(this);
        task.execute();
    }

    public void onSearch(View view) {
        key = mTextEdit.getText().toString();
        searchPoi();
    }

    public void onTextClick(View view) {
        key = mTextEdit.getText().toString();
        searchPoi();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Refocuses the search field whenever the window regains focus, such as after a dialog
        // closes or a started activity returns.
        if (hasFocus) {
            mTextEdit.requestFocus();
        }
    }
}
