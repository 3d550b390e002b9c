// Stand-in for the Baidu map SDK's map creation options.
package com.baidu.mapapi.map;

public final class BaiduMapOptions {
    MapStatus mapStatus;
    boolean zoomControlsEnabled = true;

    public BaiduMapOptions mapStatus(MapStatus status) {
        this.mapStatus = status;
        return this;
    }

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
        return this;
    }
}
