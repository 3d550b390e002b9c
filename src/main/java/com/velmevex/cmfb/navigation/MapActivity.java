/*
 * Shows a Baidu map fragment whose bottom panel and touch handling depend on the integer extra
 * key_map_mode, read in onCreate. onCreate centers the map on the coordinates stored in default
 * shared preferences and builds the panel for the mode. onStart fetches the BaiduMap once and
 * attaches mode-specific listeners, and onResume registers this activity with the
 * NavigationManager singleton for location fixes and reverse-geocode results. Those callbacks fill
 * the detail or route-plan panel, whose actions lead to DetailActivity, RoutePlanActivity or
 * NaviLauncher.startNavigation. onCreate pushes onto the shared NaviLauncher.indexStack and
 * onDestroy pops it, stopping location and releasing the geocoder once the stack is empty.
 */
package com.velmevex.cmfb.navigation;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.draroren.activity.NetBaseFragmentActivity;
import com.draroren.navigation.LocationCallback;
import com.draroren.navigation.NavigationManager;
import com.draroren.navigation.ReverseGeoCodeCallback;
import com.velmevex.cmfb.navigation.adapter.PoiDetailAdapter;
import com.velmevex.cmfb.navigation.launch.NaviLauncher;
import com.velmevex.cmfb.navigation.view.MapDetailItemLayout;
import com.velmevex.cmfb.navigation.view.MapItemListener;
import com.velmevex.cmfb.navigation.view.MapRouteplanItemLayout;

import java.util.ArrayList;
import java.util.List;

public class MapActivity extends NetBaseFragmentActivity implements
		ReverseGeoCodeCallback, LocationCallback, MapItemListener {
	/**
	 * Pixel height of the bottom panel; panels are shifted down by this amount to hide them, and
	 * in POI mode 1 the traffic and zoom buttons are lifted by it.
	 */
	int itemHeight;
	/**
	 * Null until the first onStart, so every handler that touches the map relies on onStart having
	 * already run.
	 */
	BaiduMap baiduMap;
	ViewPager viewPager;
	ImageButton locateButton, zoomInButton, zoomOutButton, trafficButton;
	MapDetailItemLayout detailLayout;
	MapRouteplanItemLayout routePlanLayout;
	/**
	 * mapMode selects the panel and listeners (0 uses the detail panel, 1 the POI pager, 2 the
	 * route-plan panel, 3 to 6 only show the POI switch button); routePlanItemIndex is -1 unless
	 * the caller passed one.
	 */
	int routePlanItemIndex, mapMode;
	private int poiMode;
	private SupportMapFragment mapFragment;
	private BitmapDescriptor centerIcon;
	/**
	 * Static, so a picked point survives across instances; -1 marks it unset, mode 2 seeds it from
	 * the first fix, and onLocate overwrites it.
	 */
	static double savedLongitude = -1, savedLatitude = -1;
	/**
	 * True until the first location callback; only that first fix saves the location and recenters
	 * the map, and onLocate refuses to move while it is still true.
	 */
	private boolean firstFix = true;
	private boolean trafficOn = false;
	/**
	 * Set by onRestart so that onStart skips re-fetching the map and re-adding listeners on later
	 * starts.
	 */
	private boolean restarted = false;

	/**
	 * With start true, clears earlier overlays and drops a single center marker at latLng, resets
	 * the panel to its locating state, recenters, and requests a reverse geocode whose answer
	 * arrives in onReverseGeoCode; the panel slides in only if it is offset (translationY above
	 * 0). With start false, the map is cleared and the panel slides out only if it is fully shown
	 * (translationY 0), so repeated calls don't restart the animation.
	 */
	void updateCenterMarker(boolean start, LatLng latLng) {
		if (start) {
			// The icon is created lazily and then reused; onDestroy recycles it.
			if (centerIcon == null) {
				centerIcon = BitmapDescriptorFactory
						.fromResource(Drawable2.ic_map_center);
			}
			baiduMap.clear();
			baiduMap.addOverlay(new MarkerOptions().icon(centerIcon).position(
					latLng));
			detailLayout.showLocateOrAddress(true, null, null);
			detailLayout.setLongiLati(latLng);
			baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
			NavigationManager.getInstance().reverseGeocode(latLng);
			if (detailLayout.getTranslationY() > 0) {
				createSlideAnimator(start).start();
			}
		} else {
			if (detailLayout.getTranslationY() == 0) {
				baiduMap.clear();
				createSlideAnimator(start).start();
			}
		}
	}

	/**
	 * Animates a fraction from 0 to 1; PanelSlideAnimatorListener receives each update together
	 * with the direction flag.
	 */
	private ValueAnimator createSlideAnimator(boolean start) {
		ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
		animator.addUpdateListener(new PanelSlideAnimatorListener(this, start));
		return animator;
	}

	/**
	 * Reads the record at index from the top list of NaviLauncher.routeRecords, using getStatus as
	 * latitude and getSize as longitude (the same pairing onNavigate uses), and centers on it at
	 * zoom 16.
	 */
	final void showPoiMarker(int index) {
		LatLng latLng = new LatLng(Double.parseDouble(NaviLauncher.routeRecords.peek()
				.get(index).getStatus()), Double.parseDouble(NaviLauncher.routeRecords.peek()
				.get(index).getSize()));
		baiduMap.clear();
		baiduMap.addOverlay(new MarkerOptions().icon(centerIcon)
				.position(latLng));
		baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng,
				16));
	}

	/**
	 * Adds the bottom panel for mode 0, 1 or 2 to root_layout, full width and itemHeight tall,
	 * aligned to the bottom. The panels for modes 0 and 1 start shifted down by itemHeight,
	 * off-screen until slid in; any other mode value adds nothing.
	 */
	private void setupModeLayout(int mode) {
		itemHeight = getResources().getDimensionPixelSize(
				DimenRes.list_item_height);
		RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, itemHeight);
		layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		RelativeLayout contentView = (RelativeLayout) findViewById(ViewId.root_layout);
		PoiDetailAdapter adapter;

		switch (mode) {
		case 0:
			detailLayout = (MapDetailItemLayout) getLayoutInflater().inflate(
					LayoutIds.map_detail_item_layout, null);
			detailLayout.hideOptionalViews();
			contentView.addView(detailLayout, layout);
			detailLayout.setTranslationY(itemHeight);
			break;
		case 1:
			// One pager page per record in the top routeRecords list; the page transformer and the
			// page-change listener both receive this activity.
			adapter = new PoiDetailAdapter(this, NaviLauncher.routeRecords.peek(),
					createPoiDetailViews());
			viewPager = new ViewPager(this);
			contentView.addView(viewPager, layout);
			viewPager.setPageTransformer(true, new PanelPageTransformer(this));
			viewPager.setOnPageChangeListener(new PanelPageChangeListener(this));
			viewPager.setAdapter(adapter);
			viewPager.setTranslationY(itemHeight);
			break;
		case 2:
			routePlanLayout = (MapRouteplanItemLayout) getLayoutInflater()
					.inflate(LayoutIds.map_routeplan_item_layout, null);
			// When present, locName labels the destination button.
			String locName = getIntent().getStringExtra("locName");
			if (null != locName) {
				((Button) routePlanLayout.findViewById(ViewId.dest_btn))
						.setText(locName);
			}
			contentView.addView(routePlanLayout, layout);
			View container = findViewById(ViewId.map_container);
			View iconsContainer = findViewById(ViewId.icons_container);
			RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) container
					.getLayoutParams();
			RelativeLayout.LayoutParams iconsParams = (RelativeLayout.LayoutParams) iconsContainer
					.getLayoutParams();
			// Keeps the map and icon containers above the view with id routeplan_layout so the
			// panel does not cover them.
			containerParams.addRule(RelativeLayout.ABOVE, ViewId.routeplan_layout);
			iconsParams.addRule(RelativeLayout.ABOVE, ViewId.routeplan_layout);
		}
	}

	/**
	 * Forwards the picked point to RoutePlanActivity only when the route-plan panel has a
	 * non-empty title. The coordinates come from the current map center as strings, and the
	 * incoming route-plan item index is passed on unchanged (-1 if absent). CLEAR_TOP with
	 * SINGLE_TOP reuses an existing RoutePlanActivity in the task, if any, instead of stacking a
	 * new one.
	 */
	final void createNetworkDialog() {
		String title = routePlanLayout.getTitle();
		if (null != title && !title.isEmpty()) {
			Intent intent = new Intent(this, RoutePlanActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra(
					"key_route_plan_item_index",
					getIntent().getIntExtra(
							"key_route_plan_item_index", -1));
			intent.putExtra("curr_city_name", title);
			intent.putExtra("curr_city_addr",
					routePlanLayout.getInfo());
			intent.putExtra(
					"curr_city_latitude",
					String.valueOf(baiduMap.getMapStatus().target.latitude));
			intent.putExtra(
					"curr_city_longitude",
					String.valueOf(baiduMap.getMapStatus().target.longitude));
			startActivity(intent);
		} else {
			Toast.makeText(this, "未获取到地址...", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Inflates one detail panel per record, each with this activity as click listener; the count
	 * comes from routeRecords.peek(), so an empty list gives an empty pager.
	 */
	private List<View> createPoiDetailViews() {
		List<View> views = new ArrayList<View>();
		int nums = NaviLauncher.routeRecords.peek().size();
		MapDetailItemLayout layout = null;
		for (int i = 0; i < nums; i++) {
			layout = (MapDetailItemLayout) getLayoutInflater().inflate(
					LayoutIds.map_detail_item_layout, null);
			layout.setOnClickListener(this);
			views.add(layout);
		}
		return views;
	}

	/**
	 * Poi mode 0 waits for the map to load via MapLoadedCallback. Mode 1 opens the pager on
	 * key_detail_index (default 0), lifts the traffic and zoom buttons by itemHeight so the
	 * now-visible pager does not hide them, shows the pager and marks that record. Map modes 3 to
	 * 6 never set poiMode, so they take the mode 0 path.
	 */
	private void setupPoiMode() {
		switch (poiMode) {
		case 0:
			baiduMap.setOnMapLoadedCallback(new MapLoadedCallback(this));
			break;
		case 1:
			int index = getIntent()
					.getIntExtra("key_detail_index", 0);
			viewPager.setCurrentItem(index, false);
			trafficButton.setTranslationY(-itemHeight);
			zoomInButton.setTranslationY(-itemHeight);
			zoomOutButton.setTranslationY(-itemHeight);
			viewPager.setTranslationY(0);
			showPoiMarker(index);
			break;
		default:
			break;
		}
	}

	@Override
	public void onViewDetail(int index) {
		// A detail panel without a uid shows a toast instead of opening DetailActivity; the detail
		// list extra is added only in map mode 0.
		if (detailLayout != null && detailLayout.getUid() == null) {
			Toast.makeText(this, "内容为空", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(this, DetailActivity.class);
			intent.putExtra("key_detail_index", index);
			if (mapMode == 0) {
				intent.putStringArrayListExtra("key_detail_list",
						detailLayout.getDetail());
			}
			startActivity(intent);
		}
	}

	@Override
	public void onLocation(BDLocation location) {
		// Every fix updates the location layer, always with a direction of 100.
		MyLocationData data = new MyLocationData.Builder()
				.accuracy(location.getRadius()).direction(100)
				.latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
		baiduMap.setMyLocationData(data);
		if (firstFix) {
			firstFix = false;
			NavigationManager.getInstance().saveLocation(
					getApplicationContext(), location);
			switch (mapMode) {
			case 0:
				baiduMap.animateMapStatus(MapStatusUpdateFactory
						.newLatLng(new LatLng(location.getLatitude(), location
								.getLongitude())));
				break;
			case 2:
				// first pick point sits slightly off the current location
				if (savedLongitude < 0) {
					// Example: a fix at longitude 116.300, latitude 39.900 gives a first pick
					// point of 116.302, 39.902; the check keeps an earlier pick held in the static
					// fields.
					savedLongitude = location.getLongitude() + 0.002;
					savedLatitude = location.getLatitude() + 0.002;
				}
				baiduMap.animateMapStatus(MapStatusUpdateFactory
						.newLatLng(new LatLng(savedLatitude, savedLongitude)));
				NavigationManager.getInstance().reverseGeocode(
						new LatLng(savedLatitude, savedLongitude));
				// Holds the route-plan panel in its locating state until onReverseGeoCode answers.
				routePlanLayout.showLocateOrAddress(true, null, null);
				break;
			}
		}
	}

	@Override
	public void onReverseGeoCode(ReverseGeoCodeResult result) {
		// A missing or failed result shows the no-location text in the panel the mode uses; other
		// modes ignore it.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			switch (mapMode) {
			case 0:
				detailLayout.showNoLocateText();
				break;
			case 2:
				routePlanLayout.showNoLocateText();
				break;
			}
		} else {
			String info = result.getAddress();
			List<PoiInfo> poiList = result.getPoiList();
			// The title is the first POI's name when the list is non-empty, otherwise the address;
			// with no POIs, the address shows as both title and info.
			String title = poiList == null || poiList.isEmpty() ? info : poiList.get(0).name;

			switch (mapMode) {
			case 0:
				detailLayout.showLocateOrAddress(false, title, info);
				// Phone number and uid are set only when a POI exists; onViewDetail checks the
				// uid.
				if (poiList != null && !poiList.isEmpty()) {
					detailLayout.setPhoneNum(poiList.get(0).phoneNum);
					detailLayout.setUid(poiList.get(0).uid);
				}
				break;
			case 2:
				routePlanLayout.showLocateOrAddress(false, title, info);
				break;
			}
		}
	}

	@Override
	public void onNavigate(int index) {
		// Builds the list in the same order as NaviActivity.launchNaviToPlace: start longitude and
		// latitude from preferences (empty if unset), the start label, an empty string, then the
		// destination longitude, latitude, title and address. Modes other than 0 and 1 add only
		// the four start entries.
		ArrayList<String> destLocList = new ArrayList<String>();
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		destLocList.add(prefs.getString("curr_city_longitude",
				""));
		destLocList.add(prefs.getString("curr_city_latitude", ""));
		destLocList.add(getString(StringIds.routeplan_start_pos));
		destLocList.add("");
		if (mapMode == 0) {
			destLocList.add(detailLayout.getLongi());
			destLocList.add(detailLayout.getLati());
			destLocList.add(detailLayout.getTitle());
			destLocList.add(detailLayout.getInfo());
		} else if (mapMode == 1) {
			// Mode 1 takes getSize as longitude and getStatus as latitude, matching showPoiMarker.
			destLocList.add(NaviLauncher.routeRecords.peek().get(index).getSize());
			destLocList.add(NaviLauncher.routeRecords.peek().get(index).getStatus());
			destLocList.add(NaviLauncher.routeRecords.peek().get(index).getTitle());
			destLocList.add(NaviLauncher.routeRecords.peek().get(index).getSubtitle());
		}
		NaviLauncher.startNavigation(this, destLocList, getResources()
				.getString(StringIds.navi_gps), true);
	}

	public void onBack(View view) {
		finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with the pop in onDestroy.
		NaviLauncher.indexStack.push(1);

		setContentView(LayoutIds.map_layout);
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// The stored coordinates default to "0", so with nothing saved the map starts at latitude
		// 0, longitude 0.
		double longitude = Double.parseDouble(prefs.getString(
				"curr_city_longitude", "0"));
		double latitude = Double.parseDouble(prefs.getString(
				"curr_city_latitude", "0"));

		MapStatus mapStatus = new MapStatus.Builder().zoom(16)
				.target(new LatLng(latitude, longitude)).build();
		mapFragment = SupportMapFragment
				.newInstance(new BaiduMapOptions()
						.mapStatus(mapStatus)
						.zoomControlsEnabled(false));
		// Fragment transactions are committed asynchronously, so baiduMap is fetched later, in
		// onStart.
		getSupportFragmentManager().beginTransaction().add(ViewId.map_container, mapFragment).commit();

		trafficButton = (ImageButton) findViewById(ViewId.traffic_btn);
		locateButton = (ImageButton) findViewById(ViewId.locate_btn);
		zoomOutButton = (ImageButton) findViewById(ViewId.zoom_out_btn);
		zoomInButton = (ImageButton) findViewById(ViewId.zoom_in_btn);

		// Unknown mode values add no panel and no listener.
		mapMode = getIntent().getIntExtra("key_map_mode", 0);
		switch (mapMode) {
		case 0:
			setupModeLayout(0);
			detailLayout.setOnClickListener(this);
			break;
		case 1:
			poiMode = getIntent().getIntExtra(
					"key_map_poi_mode", 0);
			routePlanItemIndex = getIntent().getIntExtra(
					"key_route_plan_item_index", -1);

			// Mode 1 builds the POI pager only when no route-plan item index was passed.
			if (routePlanItemIndex == -1) {
				if (centerIcon == null) {
					centerIcon = BitmapDescriptorFactory
							.fromResource(Drawable2.ic_map_center);
				}
				setupModeLayout(1);
			}
			findViewById(ViewId.poi_switch_btn).setVisibility(View.VISIBLE);
			locateButton.setVisibility(View.GONE);
			break;
		case 2:
			setupModeLayout(2);
			routePlanLayout.setOnDestClickListener(new MapRefreshListener(this));
			findViewById(ViewId.center_sel_img).setVisibility(View.VISIBLE);
			break;
		case 3:
		case 4:
		case 5:
		case 6:
			findViewById(ViewId.poi_switch_btn).setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		NaviLauncher.indexStack.pop();
		// Location is stopped and the geocoder released only when no stack entry remains.
		if (NaviLauncher.indexStack.empty()) {
			NavigationManager.getInstance().stopLocate();
			NavigationManager.getInstance().releaseGeoCoder();
		}
		if (centerIcon != null) {
			centerIcon.recycle();
		}
	}

	public void onLocate(View view) {
		if (firstFix) {
			Toast.makeText(this, "没有定位成功", Toast.LENGTH_SHORT).show();
		} else {
			// Recenters on the last location data given to the map; in mode 2 that point also
			// becomes the stored pick and is reverse geocoded.
			LatLng latLng = new LatLng(baiduMap.getLocationData().latitude,
					baiduMap.getLocationData().longitude);
			baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
			switch (mapMode) {
			case 2:
				savedLongitude = latLng.longitude;
				savedLatitude = latLng.latitude;
				NavigationManager.getInstance().reverseGeocode(latLng);
				routePlanLayout.showLocateOrAddress(true, null, null);
				break;
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Location updates stop reaching this activity while it is paused; onResume registers it
		// again.
		NavigationManager.getInstance().setLocationCallback(null);
		baiduMap.setMyLocationEnabled(false);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		restarted = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On each resume, re-enables the location layer, registers this activity for both
		// callbacks and restarts locating.
		baiduMap.setMyLocationEnabled(true);
		NavigationManager.getInstance().setReverseGeoListener(this);
		NavigationManager.getInstance().setLocationCallback(this);
		NavigationManager.getInstance().startLocate(true);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs only on the first start; see restarted.
		if (!restarted) {
			baiduMap = mapFragment.getBaiduMap();
			switch (mapMode) {
			case 0:
				baiduMap.setOnMapLongClickListener(new MapLongClickListener(
						this));
				baiduMap.setOnMapClickListener(new MapClickListener(this));
				break;
			case 1:
			case 3:
			case 4:
			case 5:
			case 6:
				setupPoiMode();
				break;
			case 2:
				baiduMap.setOnMapTouchListener(new MapTouchListener(this));
				break;
			}
		}
	}

	public void onSwitch(View view) {
		finish();
	}

	public void onTraffic(View view) {
		// Toggles the traffic layer and swaps the button icon to match.
		trafficOn = !trafficOn;
		baiduMap.setTrafficEnabled(trafficOn);
		if (trafficOn) {
			trafficButton.setImageResource(Drawable2.ic_map_traffic_on);
		} else {
			trafficButton.setImageResource(Drawable2.ic_map_traffic_off);
		}
	}

	public void onZoomIn(View view) {
		baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
	}

	public void onZoomOut(View view) {
		baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
	}
}
