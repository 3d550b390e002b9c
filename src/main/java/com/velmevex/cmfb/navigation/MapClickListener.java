/*
 * Clears the centre marker when the user taps the map, and leaves POI taps unhandled.
 */
package com.velmevex.cmfb.navigation;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener
    implements BaiduMap.OnMapClickListener {
    final MapActivity activity;

    MapClickListener(final MapActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onMapClick(final LatLng latLng) {
        // Passes false and no position, whereas a long press passes true and the pressed point.
        activity.updateCenterMarker(false, null);
    }

    @Override
    public boolean onMapPoiClick(final MapPoi poi) {
        // Returning false leaves POI taps to the map's default handling.
        return false;
    }
}
