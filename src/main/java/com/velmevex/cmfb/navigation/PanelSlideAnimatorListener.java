/*
 * Slides the map's control buttons and the detail layout in step as a ValueAnimator runs from 0 to
 * 1. animateIn picks the direction: in raises the buttons and brings the detail layout up, and out
 * reverses both moves.
 */
package com.velmevex.cmfb.navigation;

import android.animation.ValueAnimator;

class PanelSlideAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final MapActivity activity;
    /**
     * Chosen at construction, so each listener animates in one direction only.
     */
    private final boolean animateIn;

    PanelSlideAnimatorListener(MapActivity act, boolean flag) {
        activity = act;
        animateIn = flag;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.animation.ValueAnimator$AnimatorUpdateListener#onAnimationUpdate
     * (android.animation.ValueAnimator)
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        float y1;
        float y2;
        // With itemHeight 120 and a value of 0.25, sliding in gives -30 for the buttons and 90 for
        // the layout, and sliding out gives -90 and 30.
        if (animateIn) {
            y1 = -value * activity.itemHeight;
            y2 = (1F - value) * activity.itemHeight;
        } else {
            y1 = -(1F - value) * activity.itemHeight;
            y2 = value * activity.itemHeight;
        }
        activity.trafficButton.setTranslationY(y1);
        activity.zoomInButton.setTranslationY(y1);
        activity.zoomOutButton.setTranslationY(y1);
        activity.locateButton.setTranslationY(y1);
        activity.detailLayout.setTranslationY(y2);
        // Focus moves to the go view when the value reaches 1, in either direction.
        if (value >= 1F) {
            activity.detailLayout.getGoView().requestFocus();
        }
    }
}
