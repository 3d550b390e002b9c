// Stand-in for the Baidu map SDK's request to the Baidu map app's navigation.
package com.baidu.mapapi.navi;

import com.baidu.mapapi.model.LatLng;

public class NaviParaOption {
    String startName;
    LatLng startPoint;
    String endName;
    LatLng endPoint;

    public NaviParaOption startName(String name) {
        this.startName = name;
        return this;
    }

    public NaviParaOption startPoint(LatLng point) {
        this.startPoint = point;
        return this;
    }

    public NaviParaOption endName(String name) {
        this.endName = name;
        return this;
    }

    public NaviParaOption endPoint(LatLng point) {
        this.endPoint = point;
        return this;
    }
}
