/*
 * When the Baidu map finishes loading, draws the newest POI search result as clickable markers and
 * zooms the map to fit them.
 */
package com.velmevex.cmfb.navigation;

import com.baidu.mapapi.map.BaiduMap;
import com.velmevex.cmfb.navigation.launch.NaviLauncher;

class MapLoadedCallback implements BaiduMap.OnMapLoadedCallback {
    final MapActivity activity;
    MapLoadedCallback(MapActivity act) {
        activity = act;
    }
    @Override
    public void onMapLoaded() {
        PoiClickOverlay po = new PoiClickOverlay(activity, activity.baiduMap);
        activity.baiduMap.setOnMarkerClickListener(po);
        // peek reads the top of poiResults without removing it. The data must be set before
        // addToMap and zoomToSpan.
        po.setData(NaviLauncher.poiResults.peek());
        po.addToMap();
        po.zoomToSpan();
    }
}
