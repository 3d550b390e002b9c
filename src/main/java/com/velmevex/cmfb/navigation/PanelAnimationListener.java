/*
 * Moves the map buttons and the POI ViewPager as a ValueAnimator runs from 0 to 1. The buttons
 * rise by one itemHeight while the pager slides up into the space they leave.
 */
package com.velmevex.cmfb.navigation;

import android.animation.ValueAnimator;

class PanelAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final PoiClickOverlay overlay;
    PanelAnimationListener(PoiClickOverlay po) {
        overlay = po;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // With itemHeight 100 and a value of 0.5, the buttons sit at -50 and the pager at 50. At 1
        // the buttons are at -100 and the pager is at 0.
        float y1 = -value * overlay.activity.itemHeight;
        float y2 = (1F - value) * overlay.activity.itemHeight;
        overlay.activity.trafficButton.setTranslationY(y1);
        overlay.activity.zoomInButton.setTranslationY(y1);
        overlay.activity.zoomOutButton.setTranslationY(y1);
        overlay.activity.viewPager.setTranslationY(y2);
    }
}
