// Stand-in for the Baidu map SDK's geocoder: reverse geocodes a point from the place data set (the nearest place
// within NEAR_M gives the address, the places within AROUND_M the POI list), answered on the main looper.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PlaceIndex;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Locale;

public class GeoCoder {
    static final int NEAR_M = 50000;
    static final int AROUND_M = 2000;
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        PlaceIndex.Place nearest = option.location == null ? null : PlaceIndex.nearest(option.location, NEAR_M);
        if (nearest == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            double d = DistanceUtil.getDistance(option.location, nearest.info.location);
            result.address = d < 50 ? nearest.info.address : String.format(Locale.US, "%s%s%s附近%d米",
                    nearest.province.equals(nearest.info.city) ? "" : nearest.province, nearest.info.city + nearest.district,
                    nearest.info.name, Math.round(d));
            result.poiList = new ArrayList<>();
            for (PlaceIndex.Place p : PlaceIndex.nearby(option.location, "", AROUND_M)) {
                result.poiList.add(p.info);
            }
        }
        PlaceIndex.deliver(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
