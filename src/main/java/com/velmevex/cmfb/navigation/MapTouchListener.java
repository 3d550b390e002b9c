/*
 * Acts when the user lifts a finger from the map. It stores the map centre in MapActivity's static
 * savedLatitude and savedLongitude fields, requests a reverse geocode of that point, and switches
 * the route plan layout to its locate-or-address display.
 */
package com.velmevex.cmfb.navigation;

import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;

class MapTouchListener
    implements BaiduMap.OnMapTouchListener {
    final MapActivity activity;

    MapTouchListener(final MapActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onTouch(final MotionEvent event) {
        // on release, remember the map centre and look up its address
        if (event.getAction() == MotionEvent.ACTION_UP) {
            LatLng target = activity.baiduMap.getMapStatus().target;
            // The fields are static, so the saved position is shared by all MapActivity instances
            // and outlives this one.
            MapActivity.savedLongitude = target.longitude;
            MapActivity.savedLatitude = target.latitude;
            // The geocode result comes back through NavigationManager, not through this listener.
            com.draroren.navigation.NavigationManager.getInstance().reverseGeocode(target);
            activity.routePlanLayout.showLocateOrAddress(true, null, null);
        }
    }
}
