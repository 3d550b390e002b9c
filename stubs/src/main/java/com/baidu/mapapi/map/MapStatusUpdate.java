// Stand-in for the Baidu map SDK's camera change: computes the new status from the old one.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    private final LatLng target;
    private final float zoom;
    private final float zoomBy;

    MapStatusUpdate(LatLng target, float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    MapStatus apply(MapStatus old) {
        float z = zoom > 0 ? zoom : old.zoom + zoomBy;
        return new MapStatus(target != null ? target : old.target, Math.max(3, Math.min(21, z)));
    }
}
