/*
 * Lists the user's saved places: two fixed rows for home and company, built from default shared
 * preferences, followed by each point the favorite manager returns. Tapping a row opens
 * FavoriteManagerMapActivity. onCreate initializes the favorite manager singleton and onDestroy
 * destroys it. The list is rebuilt in every onResume, after that init, so changes made on the
 * detail screen show on return. Row positions carry meaning on both screens: 0 is home, 1 is
 * company, and 2 onward are stored favorites.
 */
package com.velmevex.cmfb.navigation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.baidu.mapapi.favorite.FavoriteManager;
import com.baidu.mapapi.favorite.FavoritePoiInfo;
import com.baidu.mapapi.model.LatLng;
import com.draroren.activity.NetBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏Activity
 */
public class FavoriteManagerActivity extends NetBaseActivity implements AdapterView.OnItemClickListener
{
    /**
     * Built in the constructor, so it already exists when onCreate attaches it to the list view.
     */
    private BaseAdapter adapter;
    /**
     * onItemClick reads this list by the clicked row position, so its order must match the rows
     * shown: home, company, then stored favorites.
     */
    List<FavoritePoiInfo> favoritePois = new ArrayList<FavoritePoiInfo>();

    public FavoriteManagerActivity()
    {
        adapter = new FavoriteManagerAdapter(this);
    }
    
    /**
     * Clears and refills the whole list on each call, so repeated resumes never stack duplicate
     * rows.
     */
    private void createNetworkDialog()
    {
        favoritePois.clear();
        
        // The localized "not set" text is both the preference default and a sentinel. When the
        // stored address equals it, no coordinates are parsed and the point stays null.
        String notSetText = getString(StringIds.favorite_manager_home_company_not_set);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String homeAddr = prefs.getString("preference_key_go_home_addr", notSetText);
        LatLng homeLatlng = null;
        if(!homeAddr.equals(notSetText))
        {
            // Coordinates are stored as strings and parsed only once an address exists.
            homeLatlng = new LatLng(Double.parseDouble(prefs.getString("preference_key_go_home_lati", 
                    notSetText)), Double.parseDouble(prefs.getString("preference_key_go_home_longi", 
                    notSetText)));
        }
        // The home row is added even when unset, which keeps company at index 1 and favorites from
        // index 2.
        FavoritePoiInfo favoritePoiHome = new FavoritePoiInfo().poiName(getString(StringIds.favorite_manager_home_text))
                .addr(homeAddr).pt(homeLatlng);
        favoritePois.add(favoritePoiHome);

        String companyAddr = prefs.getString("preference_key_go_company_addr", notSetText);
        LatLng companyLatlng = null;
        if(!companyAddr.equals(notSetText))
        {
            companyLatlng = new LatLng(Double.parseDouble(prefs.getString("preference_key_go_company_lati", 
                    notSetText)), Double.parseDouble(prefs.getString("preference_key_go_company_longi", 
                    notSetText)));
        }
        FavoritePoiInfo favoritePoiCompany = new FavoritePoiInfo().poiName(getString(StringIds.favorite_manager_company_text))
                .addr(companyAddr).pt(companyLatlng);
        favoritePois.add(favoritePoiCompany);
        
        // May return null when nothing is stored. In that case only the two fixed rows remain.
        List<FavoritePoiInfo> favPois = FavoriteManager.getInstance().getAllFavPois();
        if(favPois != null)
            favoritePois.addAll(favPois);
        
        adapter.notifyDataSetChanged();
    }
    
	public void onBack(View view) 
	{
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.favorite_layout);
        ListView listView = (ListView) findViewById(ViewId.favorite_list);
        listView.setEmptyView(findViewById(ViewId.favorite_empty_view));
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
		
        FavoriteManager.getInstance().init();
	}

	@Override
	protected void onDestroy() 
	{
	    super.onDestroy();

        // 退出时，销毁我的收藏
	    FavoriteManager.getInstance().destroy();
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
    {
        Intent intent = new Intent(this, FavoriteManagerMapActivity.class);
        // Relies on favoritePois matching the adapter rows one to one.
        FavoritePoiInfo info = favoritePois.get(pos); 
        LatLng favPt = info.getPt();
        // A null point means home or company has not been set. The detail screen is then told to
        // locate the device instead of showing a stored place.
        if(favPt != null)
        {
            intent.putExtra("curr_city_name", info.getPoiName());
            intent.putExtra("curr_city_addr", info.getAddr());
            intent.putExtra("curr_city_latitude", favPt.latitude);
            intent.putExtra("curr_city_longitude", favPt.longitude);
            intent.putExtra("key_is_need_locate", false);
        }
        else
        {
            intent.putExtra("key_is_need_locate", true);
        }
        
        // Lets the detail screen tell home (0), company (1) and stored favorites (2 and up) apart.
        intent.putExtra("key_position", pos);
        
        // 除家/公司之外，详情获取需要传递Id
        if(pos > 1)
        {
            // Only stored favorites have an id and uid. The detail screen needs them to delete or
            // re-add the entry.
            intent.putExtra("key_id", info.getID());
            intent.putExtra("key_uid", info.getUid());
        }
        startActivity(intent);
    }

    @Override
    protected void onResume() 
    {
        super.onResume();
        
        // Refreshes on every return, so home or company addresses saved on the detail screen
        // appear immediately.
        createNetworkDialog();
    }
}
