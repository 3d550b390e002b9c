/*
 * Shows one saved place on a map, or the device's current location when no point was passed, and
 * lets the user change home or company or toggle a favorite. The key_is_need_locate extra turns on
 * location updates between onResume and onPause. The first result is stored in preferences,
 * centers the map and starts reverse geocoding, whose answer fills the address panel. key_position
 * sets the left button's role. Above 1 it deletes or re-adds the favorite; 0 or 1 opens
 * SetDestActivity in mode 5 or 6, and the chosen place comes back through onNewIntent, which saves
 * it under the home or company keys. Locating screens push onto NaviLauncher.indexStack when
 * created and pop when destroyed; the last one out stops locating and releases the geocoder.
 */
package com.velmevex.cmfb.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.favorite.FavoriteManager;
import com.baidu.mapapi.favorite.FavoritePoiInfo;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.draroren.activity.NetBaseActivity;
import com.draroren.navigation.LocationCallback;
import com.draroren.navigation.NavigationManager;
import com.draroren.navigation.ReverseGeoCodeCallback;
import com.velmevex.cmfb.navigation.launch.NaviLauncher;

import java.util.List;

/**
 * 我的收藏 --> 查看详情Activity
 */
public class FavoriteManagerMapActivity extends NetBaseActivity implements ReverseGeoCodeCallback,
        LocationCallback
{
    private TextView titleText;
    private View addressLayout;
    private TextView infoText;
    private TextView locateText;
    private MapView mapView;
    private BaiduMap baiduMap; 
    private Button leftButton;
    
    
    /**
     * 5 means home and 6 means company. Set by openSetDest and read by onNewIntent when the picked
     * place arrives.
     */
    private int mapMode;
    private String cityName;
    private String cityAddr;
    /**
     * Point of the place shown. It is reused when a cancelled favorite is added again.
     */
    private LatLng pt;
    private BitmapDescriptor centerIcon;

    /** 是否需要定位标志 */
    private boolean needLocate = false;
    /** 是否第一次定位成功标志 */
    private boolean firstLocate = true;
    
    /** 是否收藏中 */
    private boolean isCollected = true;
    
    /**
     * Same numbering as the list screen: 0 home, 1 company, 2 and up a stored favorite.
     */
    private int position;
    /**
     * Replaced by the new entry's id after re-adding, so a later cancel deletes the entry that now
     * exists.
     */
    private String favoriteId;
    private String favoriteUid;
    
    /**
     * Records the mode before leaving, because onNewIntent needs it to choose which preference
     * keys to write. The city name comes from preferences, with an empty string if none was
     * stored.
     */
    private void openSetDest(int mapMode)
    {
        this.mapMode = mapMode;
        
        Intent intent = new Intent(this, SetDestActivity.class);
        intent.putExtra("curr_city_name", PreferenceManager.getDefaultSharedPreferences(this).getString(
                "curr_city_name", ""));
        intent.putExtra("key_map_mode", mapMode);
        startActivity(intent);
    }
    
    /**
     * Switches between the two-line address panel and the single status line. In status mode only
     * title is shown and info is ignored.
     */
    private void showAddress(boolean showAddress, String title, String info)
    {
        if(showAddress)
        {
            locateText.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
            titleText.setText(title);
            infoText.setText(info);
        }
        else
        {
            addressLayout.setVisibility(View.GONE);
            locateText.setVisibility(View.VISIBLE);
            locateText.setText(title);
        }
    }

    @Override
    public void onLocation(BDLocation location) 
    {
        // Every location result updates the my-location marker; the direction is always 100.
        MyLocationData data = new MyLocationData.Builder()
        .accuracy(location.getRadius())
        .direction(100)
        .latitude(location.getLatitude())
        .longitude(location.getLongitude())
        .build();
        baiduMap.setMyLocationData(data);

        // Only the first result after creation stores the position, moves the map and starts
        // geocoding. Later results just move the marker.
        if(firstLocate)
        {
            firstLocate = false;
            
            // HistoryPlaceActivity reads these two keys as the start point of a route.
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .edit()
                .putString("curr_city_latitude", String.valueOf(location.getLatitude()))
                .putString("curr_city_longitude", String.valueOf(location.getLongitude()))
                .apply();
            
            LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, 16));
            // The answer arrives in onReverseGeoCode. Until then the status line shows the parsing
            // message.
            NavigationManager.getInstance().reverseGeocode(point);
            
            showAddress(false, "正在解析中...", null);
        }
    }

    @Override
    public void onReverseGeoCode(ReverseGeoCodeResult result) 
    {
        // The title is the first nearby POI name when the list has entries, otherwise the address
        // itself. With no POIs, both lines show the same address.
        if(result != null && result.error == SearchResult.ERRORNO.NO_ERROR)
        {
            String addr = result.getAddress();
            List<PoiInfo> poiInfos = result.getPoiList();
            String title;
            if(poiInfos == null || poiInfos.isEmpty())
            {
                title = addr;
            }
            else
            {
                PoiInfo poiInfo = poiInfos.get(0);
                title = poiInfo.name;
            }
            showAddress(true, title, addr);
        }
        else
        {
            // 处理错误
            showAddress(false, "解析错误", null);
        }
    }

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.favorite_manager_map_layout);

		mapView = (MapView) findViewById(ViewId.map_view);
		baiduMap = mapView.getMap();
		
		titleText = (TextView) findViewById(ViewId.address_title);
		infoText = (TextView) findViewById(ViewId.address_info);
		locateText = (TextView) findViewById(ViewId.locate_text);
        addressLayout = findViewById(ViewId.address_layout);
        leftButton = (Button) findViewById(ViewId.left_btn);

        centerIcon = BitmapDescriptorFactory.fromResource(Drawable2.ic_map_center);

        // A missing extra defaults to 0, which is treated as home.
        position = getIntent().getIntExtra("key_position", 0); 
        
        // 是否需要定位
		needLocate = getIntent().getBooleanExtra("key_is_need_locate", false);
		if(needLocate)
		{
		    // Paired with the pop in onDestroy, which runs only when needLocate is true.
		    NaviLauncher.indexStack.push(1);
		}
		else
		{
	        // 将地址显示在UI上
            cityName = getIntent().getStringExtra("curr_city_name");
            cityAddr = getIntent().getStringExtra("curr_city_addr");
            // A missing coordinate extra places the marker at 0,0.
            double currLatitude = getIntent().getDoubleExtra("curr_city_latitude", 0);
            double currLongitude = getIntent().getDoubleExtra("curr_city_longitude", 0);
            pt = new LatLng(currLatitude, currLongitude);
            showAddress(true, cityName, cityAddr);
            
            MarkerOptions options = new MarkerOptions().icon(centerIcon).position(pt);
            baiduMap.addOverlay(options);
            
            // 地图定位
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(pt, 16);
            baiduMap.animateMapStatus(mapStatusUpdate);
		}

		// Only stored favorites get the cancel-collect label and an id to act on. Home and company
		// get the change-address label.
		if(position > 1)
        {
            leftButton.setText(getString(StringIds.favorite_manager_map_cancel_collect));
            favoriteId = getIntent().getStringExtra("key_id");
            favoriteUid = getIntent().getStringExtra("key_uid");
        }
        else
        {
            leftButton.setText(getString(StringIds.favorite_manager_map_change_addr));
        }
	}


	@Override
	protected void onDestroy() 
	{
		// The map view is destroyed before the icon bitmap it draws with is recycled.
		mapView.onDestroy();
		
		if(centerIcon != null)
		    centerIcon.recycle();
		
		super.onDestroy();
		
        if(needLocate)
        {
            // When the stack becomes empty, no locating screen is left, so shared location and
            // geocoding are shut down.
            NaviLauncher.indexStack.pop();
            if(NaviLauncher.indexStack.empty())
            {
                // 停止定位并清空资源
                NavigationManager.getInstance().stopLocate();
                NavigationManager.getInstance().releaseGeoCoder();
            }
        }
	}

	public void onLeft(View view)
	{
	    // For favorites the button toggles. isCollected starts true because these rows come from
	    // stored favorites.
	    if(position > 1)
	    {
	        if(isCollected)
            {
                // 删除收藏
                FavoriteManager.getInstance().deleteFavPoi(favoriteId);
                
                // Only the label changes; the map and panel keep showing the place.
                leftButton.setText(StringIds.favorite_manager_map_add_collect);
                Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT).show();
            }
            else
            {
                // 添加收藏
                FavoritePoiInfo info = new FavoritePoiInfo().poiName(cityName)
                        .addr(cityAddr).pt(pt).uid(favoriteUid);
                FavoriteManager.getInstance().add(info);
                // Keeps the id of the newly added entry so the next cancel removes it.
                favoriteId = info.getID();
                
                leftButton.setText(StringIds.favorite_manager_map_cancel_collect);
                Toast.makeText(this, "添加收藏成功", Toast.LENGTH_SHORT).show();
            }
            // Flips after either branch, so the next press does the opposite action.
            isCollected = !isCollected;
        }
        else
        {
            int mapMode;
            // Position 0 opens the picker in home mode (5), position 1 in company mode (6).
            if(position == 0)
            {
                mapMode = 5;
            }
            else
            {
                mapMode = 6;
            }
            openSetDest(mapMode);
        }
	    
	}
	
	public void onRight(View view) 
	{
		finish();
	}

	@Override	
    protected void onNewIntent(Intent intent)
    {
    	// Replaces the stored intent so later getIntent calls see the picked place.
    	setIntent(intent);
    	String destName = null;
		String destAddr = null;
		String destLati = null;
		String destLongi = null;
		// mapMode holds the value stored by openSetDest before the picker was started. If the
		// activity was recreated meanwhile, it is derived again from position as in onLeft.
		if(mapMode == 0 && position <= 1)
		{
		    mapMode = position == 0 ? 5 : 6;
		}
		// Extras are copied into preferences under the same keys. FavoriteManagerActivity reads
		// those keys when it next resumes. A mode other than 5 or 6 leaves all four values null.
		if(mapMode == 5)
        {
			destName = intent.getStringExtra("preference_key_go_home_name");
            destAddr = intent.getStringExtra("preference_key_go_home_addr");
            destLati = intent.getStringExtra("preference_key_go_home_lati");
            destLongi = intent.getStringExtra("preference_key_go_home_longi");
            
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .edit()
                .putString("preference_key_go_home_name", destName)
                .putString("preference_key_go_home_addr", destAddr)
                .putString("preference_key_go_home_lati", destLati)
                .putString("preference_key_go_home_longi", destLongi)
                .apply();
            
            Toast.makeText(this, StringIds.navi_toast_set_home_ok, Toast.LENGTH_SHORT).show();
        }
        else if(mapMode == 6)
        {
        	destName = intent.getStringExtra("preference_key_go_company_name");
            destAddr = intent.getStringExtra("preference_key_go_company_addr");
            destLati = intent.getStringExtra("preference_key_go_company_lati");
            destLongi = intent.getStringExtra("preference_key_go_company_longi");
            
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .edit()
                .putString("preference_key_go_company_name", destName)
                .putString("preference_key_go_company_addr", destAddr)
                .putString("preference_key_go_company_lati", destLati)
                .putString("preference_key_go_company_longi", destLongi)
                .apply();
            
            Toast.makeText(this, StringIds.navi_toast_set_company_ok, Toast.LENGTH_SHORT).show();
        }
        
        titleText.setText(destName);
        infoText.setText(destAddr);
        
        LatLng point = new LatLng(Double.parseDouble(destLati), Double.parseDouble(destLongi));
        
        // Removes the previous marker before drawing the new one.
        baiduMap.clear();
        
        MarkerOptions options = new MarkerOptions().icon(centerIcon).position(point);
        baiduMap.addOverlay(options);
         
        // 地图定位
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(point);
        baiduMap.animateMapStatus(mapStatusUpdate);
    }
	
	@Override
	protected void onPause() 
	{
		mapView.onPause();
		super.onPause();
		
		if(needLocate)
	    {
	        // Detaches the location callback so results stop reaching this paused screen; onResume
	        // attaches it again.
	        NavigationManager.getInstance().setLocationCallback(null);
	        baiduMap.setMyLocationEnabled(false);
	    }
	}

	@Override
	protected void onResume() 
	{
		mapView.onResume();
		super.onResume();

		// Registration repeats on every resume because onPause removes the location callback.
		if(needLocate)
		{
		    // 显示定位
	        baiduMap.setMyLocationEnabled(true);
	        // 注册定位和反地理编码
	        NavigationManager.getInstance().setReverseGeoListener(this);
	        NavigationManager.getInstance().setLocationCallback(this);
	        // 开始定位
	        NavigationManager.getInstance().startLocate(true);
		}
	}
}
