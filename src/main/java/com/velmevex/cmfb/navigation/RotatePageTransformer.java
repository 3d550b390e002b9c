package com.velmevex.cmfb.navigation;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Turns neighbouring pages like the faces of a cube around their shared edge.
 */
class RotatePageTransformer
    implements ViewPager.PageTransformer {

    final DetailActivity activity;

    RotatePageTransformer(final DetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void transformPage(final View p0, final float p1) {
        // Off-screen pages get rotation and pivot reset, so they show flat when they come back.
        if (p1 <= -1.0F) {
            p0.setPivotX(0.0F);
            p0.setPivotY(0.0F);
            p0.setRotationY(0.0F);
        } else if (p1 <= 0.0F) {
            // The left page hinges on its right edge. At p1 = -0.5 it turns -45 degrees.
            p0.setPivotX(p0.getMeasuredWidth());
            p0.setPivotY(p0.getMeasuredHeight() / 2.0F);
            p0.setRotationY(90.0F * p1);
        } else if (p1 < 1.0F) {
            // The right page hinges on its left edge. At p1 = 0.5 it turns 45 degrees.
            p0.setPivotX(0.0F);
            p0.setPivotY(p0.getMeasuredHeight() / 2.0F);
            p0.setRotationY(90.0F * p1);
        } else {
            p0.setPivotX(0.0F);
            p0.setPivotY(0.0F);
            p0.setRotationY(0.0F);
        }
    }
}
