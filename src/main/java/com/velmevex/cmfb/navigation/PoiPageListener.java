/*
 * Passes POI list actions on to PoiActivity. A row click and its go button both call
 * onResultItemClicked, with false or true.
 */
package com.velmevex.cmfb.navigation;

import com.velmevex.cmfb.navigation.adapter.PoiActionListener;

class PoiPageListener implements PoiActionListener {
    final PoiActivity activity;
    
    PoiPageListener(PoiActivity act) {
        activity = act;
    }
    
    @Override
    public void onItemClick(int position) {
        activity.onResultItemClicked(position, false);
    }
    @Override
    public void onGo(int position) {
        activity.onResultItemClicked(position, true);
    }
    @Override
    public void onLoadMore() {
        // 加载下一页
        activity.loadNextPage();
    }
}
