// Stand-in for the Baidu map SDK's camera change factory.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdateFactory {
    public static MapStatusUpdate newLatLng(LatLng target) {
        return new MapStatusUpdate(target, 0, 0);
    }

    public static MapStatusUpdate newLatLngZoom(LatLng target, float zoom) {
        return new MapStatusUpdate(target, zoom, 0);
    }

    public static MapStatusUpdate zoomIn() {
        return new MapStatusUpdate(null, 0, 1);
    }

    public static MapStatusUpdate zoomOut() {
        return new MapStatusUpdate(null, 0, -1);
    }
}
