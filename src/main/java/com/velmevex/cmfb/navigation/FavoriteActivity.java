/*
 * Lists favorite places and acts on a tap in one of two ways, chosen by the route-plan index in
 * the launching intent. With an index, stored home and company entries are put ahead of the saved
 * favorites, and a tap hands the place to RoutePlanActivity. Without one (-1), only saved
 * favorites are listed and a tap starts GPS navigation at once. FavoriteManager is initialised in
 * onCreate and destroyed in onDestroy.
 */
package com.velmevex.cmfb.navigation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.mapapi.favorite.FavoriteManager;
import com.baidu.mapapi.favorite.FavoritePoiInfo;
import com.baidu.mapapi.model.LatLng;
import com.draroren.activity.NetBaseActivity;
import com.velmevex.cmfb.navigation.launch.NaviLauncher;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends NetBaseActivity implements AdapterView.OnItemClickListener {

    private int routePlanItemIndex;

    List<FavoritePoiInfo> favoritePois = new ArrayList<FavoritePoiInfo>();

    public void onBack(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.favorite_layout);

        ListView list = (ListView) findViewById(ViewId.favorite_list);
        list.setEmptyView(findViewById(ViewId.favorite_empty_view));
        list.setOnItemClickListener(this);

        FavoriteManager.getInstance().init();
        List<FavoritePoiInfo> allFavPois = FavoriteManager.getInstance().getAllFavPois();

        // -1 means no index was passed; ChangeDestActivity.onFavorite sends 0 when it has none,
        // which still counts as an index.
        routePlanItemIndex = getIntent().getIntExtra("key_route_plan_item_index", -1);
        if (routePlanItemIndex != -1) {     // Add home and company.
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(getApplicationContext());
            // The literal string "null" marks an unset entry; once a name is stored, its latitude
            // and longitude must parse as doubles or parseDouble throws.
            if (!"null".equals(prefs.getString("preference_key_go_home_name", "null"))) {
                FavoritePoiInfo favoritePoi = new FavoritePoiInfo()
                        .poiName(getString(StringIds.favorite_manager_home_text))
                        .addr(prefs.getString("preference_key_go_home_addr", "null"))
                        .pt(new LatLng(Double.parseDouble(prefs.getString("preference_key_go_home_lati", "null")),
                                Double.parseDouble(prefs.getString("preference_key_go_home_longi", "null"))));
                favoritePois.add(favoritePoi);
            }
            if (!"null".equals(prefs.getString("preference_key_go_company_name", "null"))) {
                FavoritePoiInfo favoritePoi = new FavoritePoiInfo()
                        .poiName(getString(StringIds.favorite_manager_company_text))
                        .addr(prefs.getString("preference_key_go_company_addr", "null"))
                        .pt(new LatLng(Double.parseDouble(prefs.getString("preference_key_go_company_lati", "null")),
                                Double.parseDouble(prefs.getString("preference_key_go_company_longi", "null"))));
                favoritePois.add(favoritePoi);
            }
        }

        // Home and company come first, so list positions map straight onto favoritePois.
        if (allFavPois != null) {
            favoritePois.addAll(allFavPois);
        }

        list.setAdapter(new FavoriteAdapter(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the init call in onCreate.
        FavoriteManager.getInstance().destroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FavoritePoiInfo favoritePoi = favoritePois.get(position);
        if (routePlanItemIndex == -1) {
            // posList holds the start longitude, latitude, label and an empty address, then the
            // destination's longitude, latitude, name and address; the start comes from
            // preferences, defaulting to empty strings.
            ArrayList<String> posList = new ArrayList<>();
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(getApplicationContext());
            posList.add(prefs.getString("curr_city_longitude", ""));
            posList.add(prefs.getString("curr_city_latitude", ""));
            posList.add(getString(StringIds.routeplan_start_pos));
            posList.add("");
            posList.add(String.valueOf(favoritePoi.getPt().longitude));
            posList.add(String.valueOf(favoritePoi.getPt().latitude));
            posList.add(favoritePoi.getPoiName());
            posList.add(favoritePoi.getAddr());
            NaviLauncher.startNavigation(this, posList, getResources().getString(StringIds.navi_gps), true); // start nav now
        } else { // hand to RoutePlanActivity
            Intent intent = new Intent(this, RoutePlanActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing RoutePlanActivity in the task, closing
            // activities above it and delivering this intent through onNewIntent.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("key_route_plan_item_index", routePlanItemIndex);
            intent.putExtra("curr_city_name", favoritePoi.getPoiName());
            intent.putExtra("curr_city_addr", favoritePoi.getAddr());
            // Coordinates are sent as strings, under the same keys ChangeDestActivity uses.
            intent.putExtra("curr_city_latitude", String.valueOf(favoritePoi.getPt().latitude));
            intent.putExtra("curr_city_longitude", String.valueOf(favoritePoi.getPt().longitude));
            startActivity(intent);
        }

    }

}
