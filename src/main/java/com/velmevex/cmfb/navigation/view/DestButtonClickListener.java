/*
 * Passes destination-button clicks to the layout's current destListener, read at click time, and
 * ignores them while it is null.
 */
package com.velmevex.cmfb.navigation.view;

import android.view.View;

class DestButtonClickListener implements View.OnClickListener {

    final MapRouteplanItemLayout layout;

    DestButtonClickListener(MapRouteplanItemLayout maprouteplanitemlayout) {
        super();
        layout = maprouteplanitemlayout;
    }

    public void onClick(View view) {
        if (layout.destListener != null) layout.destListener.onDestClick();
    }
}
