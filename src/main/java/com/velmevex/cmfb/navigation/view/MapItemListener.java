/*
 * Receives 0-based positions from MapDetailItemLayout's detail and go clicks.
 */
package com.velmevex.cmfb.navigation.view;

public interface MapItemListener {
    void onViewDetail(int position);

    void onNavigate(int position);
}
