/*
 * When the POI panel's ViewPager settles on a page, shows the map marker for that page; scroll
 * events are ignored.
 */
package com.velmevex.cmfb.navigation;

import android.support.v4.view.ViewPager;

class PanelPageChangeListener implements ViewPager.OnPageChangeListener {
    final MapActivity activity;
    PanelPageChangeListener(MapActivity act) {
        activity = act;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    @Override
    public void onPageSelected(int position) {
        // The page position is used as the POI index, matching PoiClickOverlay, which selects the
        // page for the clicked index.
        activity.showPoiMarker(position);
    }
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
