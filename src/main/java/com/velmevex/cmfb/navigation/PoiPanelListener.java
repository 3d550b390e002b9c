/*
 * Passes the pull layout's load-previous gesture to the activity's loadPrevPage.
 */
package com.velmevex.cmfb.navigation;

import com.velmevex.cmfb.navigation.view.LoadPreviousListener;

class PoiPanelListener implements LoadPreviousListener {
    final PoiActivity activity;
    
    PoiPanelListener(PoiActivity act) {
        activity = act;
    }
    
    @Override
    public void onLoadPrevious() {
        activity.loadPrevPage();
    }
}
