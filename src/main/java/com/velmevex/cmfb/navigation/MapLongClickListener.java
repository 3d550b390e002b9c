/*
 * Places the centre marker where the user long-presses the map by passing true and that coordinate
 * to MapActivity.updateCenterMarker.
 */
package com.velmevex.cmfb.navigation;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;

class MapLongClickListener
    implements BaiduMap.OnMapLongClickListener {
    final MapActivity activity;

    MapLongClickListener(final MapActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onMapLongClick(final LatLng latLng) {
        activity.updateCenterMarker(true, latLng);
    }
}
