/*
 * Lists POI search results in a pageable panel and turns a tapped result into navigation, route
 * planning or a map view depending on map_mode. With a keyword extra, it shows the result its
 * caller pushed onto NaviLauncher.poiResults and pushes the built rows onto
 * NaviLauncher.routeRecords; without one, it parses a request from the intent and starts a city
 * search itself. Paging re-runs the same city (mode 0) or nearby (mode 1) search with the
 * adapter's page plus or minus one, and replies go to mResultListener. Voice item and page-flip
 * callbacks are registered in onResume and cleared in onPause unless
 * VoiceManagerService.isForeground is true.
 */
package com.velmevex.cmfb.navigation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.utils.DistanceUtil;
import com.draroren.activity.NetBaseActivity;
import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.proxy.IApplicationCtlProxy;
import com.draroren.connectivity.proxy.enums.ApplicationType;
import com.draroren.connectivity.proxy.enums.ProxyType;
import com.velmevex.cmfb.navigation.adapter.PoiActionListener;
import com.velmevex.cmfb.navigation.adapter.PoiListAdapter;
import com.velmevex.cmfb.navigation.launch.NaviLauncher;
import com.velmevex.cmfb.navigation.model.PlaceItem;
import com.velmevex.cmfb.navigation.view.PullLayout;
import com.velmevex.cmfb.voice.IVoiceManager;
import com.velmevex.cmfb.voice.VoiceManagerService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PoiActivity extends NetBaseActivity {

    /**
     * Origin for distances and nearby paging: the intent coordinates when latitude is above 0,
     * otherwise NaviLauncher.getCurrentCityLocation.
     */
    private LatLng mCenter;
    private PoiSearch mPoiSearch = null;

    PullLayout mPullLayout;
    PoiListAdapter mAdapter;
    private String mCity;
    private String mKeyWord;
    /**
     * Chooses the paging search: 0 for a city search with mCity, 1 for a nearby search around
     * mCenter.
     */
    private int mMode;
    /**
     * map_mode picks what a result tap does and each row's action label; route_plan_item_index is
     * -1 when the extra is absent, and any other value sends taps in map mode 1 to
     * RoutePlanActivity.
     */
    private int map_mode;
    private int route_plan_item_index;
    private ProgressDialog mProgressDialog;
    TextView mEmptyText;
    /**
     * Intent coordinates; -1 when absent, which makes setupResults fall back to the current city
     * location.
     */
    private double latitude;
    private double longitude;
    /**
     * Remote voice interface; every use is skipped while it is null.
     */
    IVoiceManager iVoiceManager;
    /**
     * Set when no keyword extra arrived, so onCreate must start the first city search itself.
     */
    private boolean isInstantSearch = false;

    /**
     * The same instance goes to bindService and unbindService, as Android requires for unbinding.
     */
    private ServiceConnection conn = new PoiVoiceServiceConnection(this);

    private PoiActionListener mItemClickListener = new PoiPageListener(this);

    /**
     * Receives every reply from mPoiSearch, both the first instant search and each paging request.
     */
    private OnGetPoiSearchResultListener mResultListener = new PoiSearchResultListener(this);
    /**
     * Converts a result page into rows in SDK order. type holds the 1-based position, so the third
     * POI gets "3"; status and size hold latitude and longitude as strings, which
     * onResultItemClicked reads back; keyword holds the formatted distance from mCenter. It reads
     * map_mode, route_plan_item_index and mCenter, so those must be set first.
     */
    List<PlaceItem> buildPoiItems(PoiResult result) {
        List<PlaceItem> mDatas = new ArrayList<>();
        Iterator<PoiInfo> containers = result.getAllPoi().iterator();
        int index = 0;
        while (containers.hasNext()) {
            PoiInfo entry = containers.next();
            PlaceItem item = new PlaceItem();
            item.setType(String.valueOf(++index));
            item.setTitle(entry.name);
            item.setSubtitle(entry.address);
            // Rows say go only when map_mode is 1 with no route plan index (1 and -1); any other
            // combination says confirm.
            item.setProgress(((map_mode == 1)
                    && (route_plan_item_index == -1)) ? getString(R.string.routeplan_go) : getString(
                    R.string.routeplan_confirm));
            item.setPath(entry.phoneNum);
            item.setLabel(entry.uid);
            if (null != entry.location) {
                item.setStatus(String.valueOf(entry.location.latitude));
                item.setSize(String.valueOf(entry.location.longitude));
                item.setKeyword(NaviLauncher.formatDistance(DistanceUtil.getDistance(mCenter,
                        entry.location)));
            } else {
                item.setStatus("");
                item.setSize("");
                item.setKeyword("null");
            }
            mDatas.add(item);
        }
        return mDatas;
    }

    /**
     * Clears the voice item and page-flip listeners on the remote manager; a RemoteException is
     * only logged.
     */
    private void createNetworkDialog() {
        if (iVoiceManager != null) {
            try {
                iVoiceManager.setItemSelectedListener(null);
                iVoiceManager.setPageFlipListener(null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Acts on a tapped row and does nothing when the list is empty. Modes 3 and 4 pass the
     * position to NaviLauncher's home or company launch toward NaviActivity, 5 and 6 do the same
     * toward FavoriteManagerMapActivity, and other modes besides 1 are ignored. Row data comes
     * from the top of NaviLauncher.routeRecords, so position must index that list.
     */
    final void onResultItemClicked(int position, boolean saveOnly) {
        if (mAdapter.getItemCount() > 0) {
            Intent intent;
            switch (map_mode) {
                case 3:
                    NaviLauncher.launchGoHome(this, NaviActivity.class, position);
                    break;
                case 4:
                    NaviLauncher.launchGoCompany(this, NaviActivity.class, position);
                    break;
                case 5:
                    NaviLauncher.launchGoHome(this, FavoriteManagerMapActivity.class, position);
                    break;
                case 6:
                    NaviLauncher.launchGoCompany(this, FavoriteManagerMapActivity.class, position);
                    break;
                case 1:
                    // With a route plan index, the chosen place goes back to RoutePlanActivity;
                    // CLEAR_TOP with SINGLE_TOP reuses a running RoutePlanActivity and closes the
                    // screens above it instead of starting another.
                    if (route_plan_item_index != -1) {
                        intent = new Intent(this, RoutePlanActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("key_route_plan_item_index", route_plan_item_index);
                        intent.putExtra("curr_city_name", NaviLauncher.routeRecords.peek().get(position).getTitle());
                        intent.putExtra("curr_city_addr", NaviLauncher.routeRecords.peek().get(position).getSubtitle());
                        // status and size carry latitude and longitude as set in buildPoiItems.
                        intent.putExtra("curr_city_latitude", NaviLauncher.routeRecords.peek().get(position).getStatus());
                        intent.putExtra("curr_city_longitude", NaviLauncher.routeRecords.peek().get(position).getSize());
                        startActivity(intent);
                        break;
                    } else if (!saveOnly) {
                        intent = new Intent(this, MapActivity.class);
                        intent.putExtra("key_map_mode", 1);
                        intent.putExtra("key_map_poi_mode", 1);
                        intent.putExtra("key_detail_index", position);
                        startActivity(intent);
                    } else {
                        // saveOnly starts navigation directly. conds holds eight strings in fixed
                        // order: start longitude, start latitude, start label, an empty string,
                        // then destination longitude, latitude, title and subtitle; the start
                        // coordinates come from default preferences and are empty when unset.
                        ArrayList<String> conds = new ArrayList<>();
                        SharedPreferences prefs = PreferenceManager
                                .getDefaultSharedPreferences(getApplicationContext());
                        String longitude = prefs.getString(
                                "curr_city_longitude", "");
                        String latitude = prefs.getString("curr_city_latitude",
                                "");
                        conds.add(longitude);
                        conds.add(latitude);
                        conds.add(getString(R.string.routeplan_start_pos));
                        conds.add("");
                        conds.add(NaviLauncher.routeRecords.peek().get(position).getSize());
                        conds.add(NaviLauncher.routeRecords.peek().get(position).getStatus());
                        conds.add(NaviLauncher.routeRecords.peek().get(position).getTitle());
                        conds.add(NaviLauncher.routeRecords.peek().get(position).getSubtitle());
                        NaviLauncher.startNavigation(this, conds, getResources().getString(R.string.navi_gps), true);
                        break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Derives mCity and mKeyWord from a request bundle. mCity is city unless it is missing or
     * "CURRENT_CITY"; then it is area, or the saved curr_city_name preference (empty when unset)
     * if area is missing too. mKeyWord is the first present of poi, area, city and province, else
     * empty. Example: city "CURRENT_CITY", area "A", poi "P" gives mCity "A" and mKeyWord "P".
     */
    private void parseSearchArgs(Bundle bundle) {
        String province = bundle
                .getString("province");
        String city = bundle
                .getString("city");
        String area = bundle
                .getString("area");
        String poi = bundle
                .getString("poi");
        if ((city != null) && !city.equals("CURRENT_CITY")) {
            mCity = city;
        } else if (area == null) {
            SharedPreferences prefs = PreferenceManager.
                    getDefaultSharedPreferences(getApplicationContext());
            mCity = prefs.getString("curr_city_name", "");
        } else {
            mCity = area;
        }
        if (poi == null) {
            if (area == null) {
                if (city == null) {
                    if (null == province) {
                        mKeyWord = "";
                    } else {
                        mKeyWord = province;
                    }
                } else {
                    mKeyWord = city;
                }
            } else {
                mKeyWord = area;
            }
        } else {
            mKeyWord = poi;
        }
    }

    /**
     * Hooks voice item selection and page flips to this activity; onResume calls it, and
     * createNetworkDialog undoes it from onPause.
     */
    final void registerVoiceCallbacks() {
        if (iVoiceManager != null) {
            try {
                iVoiceManager.setItemSelectedListener(new VoiceItemSelectedListener(this));
                iVoiceManager.setPageFlipListener(new VoicePageFlipListener(this));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests the page after the adapter's current one with the same kind of search that produced
     * the list, e.g. page 2 of a nearby search while page 1 is shown. When load-more is disabled,
     * as setupResults sets on the last page, it only shows a toast.
     */
    final void loadNextPage() {
        if (mAdapter.isLoadMoreEnabled()) {
            if (mMode == 0) {
                PoiCitySearchOption curOption = new PoiCitySearchOption()
                        .city(mCity).keyword(mKeyWord)
                        .pageNum(mAdapter.getPage() + 1);
                mPoiSearch.searchInCity(curOption);
            } else if (mMode == 1) {
                PoiNearbySearchOption curOption = new PoiNearbySearchOption()
                        .location(mCenter).keyword(mKeyWord).radius(100000)
                        .sortType(PoiSortType.distance_from_near_to_far)
                        .pageNum(mAdapter.getPage() + 1);
                mPoiSearch.searchNearby(curOption);
            }
            showProgress();
        } else {
            Toast.makeText(PoiActivity.this, R.string.poi_last_page, Toast.LENGTH_SHORT)
                    .show();
        }
    }
    /**
     * Mirror of loadNextPage: on page 0 it shows a toast, otherwise it requests the adapter's page
     * minus one. The adapter is not touched here; the new page arrives through mResultListener.
     */
    final void loadPrevPage() {

        if (mAdapter.getPage() == 0) {
            Toast.makeText(PoiActivity.this, R.string.poi_first_page, Toast.LENGTH_SHORT)
                    .show();
        } else {
            if (mMode == 0) {
                PoiCitySearchOption curOption = new PoiCitySearchOption()
                        .city(mCity).keyword(mKeyWord)
                        .pageNum(mAdapter.getPage() - 1);
                mPoiSearch.searchInCity(curOption);
            } else if (mMode == 1) {
                PoiNearbySearchOption curOption = new PoiNearbySearchOption()
                        .location(mCenter).keyword(mKeyWord).radius(100000)
                        .sortType(PoiSortType.distance_from_near_to_far)
                        .pageNum(mAdapter.getPage() - 1);
                mPoiSearch.searchNearby(curOption);
            }
            showProgress();
        }
    }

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

    /**
     * Does nothing when no dialog exists or it is already hidden.
     */
    final void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Creates the adapter and mCenter, then fills the list. Without a keyword extra, the search
     * terms come from the "location" bundle for operation POSITION, "endLoc" for ROUTE, or an
     * empty bundle otherwise, and onCreate searches later. With a keyword, the caller's result on
     * top of NaviLauncher.poiResults becomes rows that are pushed onto routeRecords and shown.
     */
    private void setupResults() {
        mAdapter = new PoiListAdapter(this);
        mAdapter.setListener(mItemClickListener);

        // latitude is -1 when the extra is absent, so only a positive latitude counts as given.
        if (latitude > 0) {
            mCenter = new LatLng(latitude, longitude);
        } else {
            mCenter = NaviLauncher.getCurrentCityLocation(this.getApplicationContext());
        }

        if (mKeyWord == null) {
            isInstantSearch = true;
            Intent intent = getIntent();
            String operation = intent.getStringExtra("operation");
            Bundle bundle = null;
            if ("POSITION"
                    .equals(operation)) {
                bundle = intent
                        .getBundleExtra("location");
            } else if ("ROUTE"
                    .equals(operation)) {
                bundle = intent
                        .getBundleExtra("endLoc");
            }
            parseSearchArgs(bundle != null ? bundle : new Bundle());
        } else {
            NaviLauncher.routeRecords.push(buildPoiItems(NaviLauncher.poiResults.peek()));
            // More pages exist while currentPageNum + 1 < totalPageNum: page 0 of 3 gives 1 < 3,
            // enabled; page 2 of 3 gives 3 < 3, disabled.
            mAdapter.setLoadMoreEnabled(NaviLauncher.poiResults.peek().getCurrentPageNum() + 1 <
                    NaviLauncher.poiResults.peek().getTotalPageNum());
            mAdapter.setItems(NaviLauncher.routeRecords.peek());
        }
    }

    /**
     * Removes the top entry of each shared stack, skipping a stack that is empty.
     */
    private void popResultStacks() {
        if (!NaviLauncher.poiResults.isEmpty()) {
            NaviLauncher.poiResults.pop();
        }
        if (!NaviLauncher.routeRecords.isEmpty()) {
            NaviLauncher.routeRecords.pop();
        }
    }

    public void onBack(View view) {
        hideProgress();
        finish();
    }

    /**
     * The dialog is dismissed before finishing so it does not outlive the activity's window.
     */
    @Override
    public void onBackPressed() {
        hideProgress();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service is bound by the IVoiceManager class name and unbound in onDestroy. The
        // explicit package makes the action-only intent one that bindService accepts.
        bindService(new Intent(IVoiceManager.class.getName()).setPackage(getPackageName()),
                conn, Context.BIND_AUTO_CREATE);
        // A keyword extra means a caller already searched; mMode defaults to 0 (city) and map_mode
        // to 1.
        mKeyWord = getIntent().getStringExtra("key_poi_keyword");
        mCity = getIntent().getStringExtra("key_poi_search_city");
        mMode = getIntent().getIntExtra("key_poi_search_mode", 0);
        map_mode = getIntent().getIntExtra("key_map_mode",
                1);
        route_plan_item_index = getIntent().getIntExtra(
                "key_route_plan_item_index", -1);
        latitude = getIntent().getDoubleExtra("curr_city_latitude", -1);
        longitude = getIntent().getDoubleExtra("curr_city_longitude", -1);

        // Runs before the views are wired because it creates mAdapter and may set mKeyWord, both
        // used just below.
        setupResults();

        setContentView(R.layout.poi_layout);

        TextView leftView = (TextView) findViewById(R.id.left_text);
        TextView rightView = (TextView) findViewById(R.id.right_text);

        TextView centerText = (TextView) findViewById(R.id.center_text);
        centerText.setText(mKeyWord);
        leftView.setTextColor(getResources().getColor(R.color.download_undone_color));
        rightView.setTextColor(getResources().getColor(R.color.download_undone_color));
        leftView.setText(getString(R.string.bar_poi_left_text));
        rightView.setText(getString(R.string.bar_poi_right_text));
        mEmptyText = (TextView) findViewById(R.id.poi_empty_text);
        mPullLayout = (PullLayout) findViewById(R.id.my_pulllayout);
        mPullLayout.setAdapter(mAdapter);
        mPullLayout.setOnLoadPreviousListener(new PoiPanelListener(this));

        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(mResultListener);

        // With no caller result, the first page is fetched by city search with the parsed city and
        // keyword; the reply reaches mResultListener.
        if (isInstantSearch) {
            PoiCitySearchOption req = new PoiCitySearchOption().city(mCity).keyword(mKeyWord).pageNum(0);
            mPoiSearch.searchInCity(req);
            showProgress();
        }
        // only the first open instance reports the navigation start
        if (NaviLauncher.routeMode++ == 0) {
            IApplicationCtlProxy proxy = (IApplicationCtlProxy)
                    ConnectivityHelper.getProxy(ProxyType.applicationProxy);
            if (proxy != null) {
                proxy.notifyApplicationStarted(ApplicationType.Navigation);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: dialog, search client, shared stacks, service binding, then the
        // open-instance count.
        hideProgress();
        super.onDestroy();
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        popResultStacks();
        unbindService(conn);
        // Pairs with the increment in onCreate, so once every instance is destroyed the next one
        // to open reports the start again.
        NaviLauncher.routeMode--;
    }

    public void onHistory(View view) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Voice callbacks stay hooked while the voice service reports itself in the foreground;
        // otherwise they are cleared on pause.
        if (!VoiceManagerService.isForeground) {
            createNetworkDialog();
        }
    }

    /**
     * Opens MapActivity showing all results (poi mode 0) with the current map mode and route plan
     * index; does nothing when the list is empty.
     */
    public void onPrefer(View view) {
        if (mAdapter.getItemCount() == 0) {
            return;
        } else {
            Intent intent = new Intent(this, MapActivity.class);
            intent.putExtra("key_map_mode", map_mode);
            intent.putExtra("key_map_poi_mode", 0);
            intent.putExtra("key_route_plan_item_index", route_plan_item_index);
            startActivity(intent);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers on every resume, pairing with the clearing in onPause.
        registerVoiceCallbacks();
    }
}
