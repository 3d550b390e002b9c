// Stand-in for the Baidu map SDK's POI share link request.
package com.baidu.mapapi.search.share;

public class PoiDetailShareURLOption {
    String uid;

    public PoiDetailShareURLOption poiUid(String uid) {
        this.uid = uid;
        return this;
    }
}
