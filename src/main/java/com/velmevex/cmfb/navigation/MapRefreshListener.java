/*
 * Each destination tap calls MapActivity.createNetworkDialog once, and no state is kept between
 * taps.
 */
package com.velmevex.cmfb.navigation;

import com.velmevex.cmfb.navigation.view.DestClickListener;

/**
 * Passes destination taps on to the activity.
 */
class MapRefreshListener
    implements DestClickListener {
    final MapActivity activity;

    MapRefreshListener(final MapActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDestClick() {
        activity.createNetworkDialog();
    }
}
