/*
 * Squeezes each POI panel page toward its outer edge as it scrolls off screen.
 */
package com.velmevex.cmfb.navigation;

import android.support.v4.view.ViewPager;
import android.view.View;

class PanelPageTransformer implements ViewPager.PageTransformer {
    final MapActivity activity;
    PanelPageTransformer(MapActivity act) {
        activity = act;
    }
    // Squeezes pages horizontally as they move off screen
    @Override
    public void transformPage(View page, float position) {
        // Pages at -1 or beyond, and at 1 or beyond in the else branch, are reset to full width.
        if (position <= -1.0F) {
            page.setPivotX(0.0F);
            page.setScaleX(1.0F);
        } else if (position <= 0.0F) {
            page.setPivotX(page.getMeasuredWidth());
            page.setScaleX(1.0F + position);
        } else if (position < 1.0F) {
            page.setPivotX(0.0F);
            page.setScaleX(1.0F - position);
        } else {
            page.setPivotX(0.0F);
            page.setScaleX(1.0F);
        }
    }
}
