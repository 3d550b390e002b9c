/*
 * Receives reverse-geocoding results that NavigationManager forwards from its GeoCoder listener.
 */
package com.draroren.navigation;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public interface ReverseGeoCodeCallback {
    void onReverseGeoCode(ReverseGeoCodeResult result);
}
