/*
 * Notified when MapRouteplanItemLayout's destination button is clicked.
 */
package com.velmevex.cmfb.navigation.view;

public interface DestClickListener {

    void onDestClick();
}
