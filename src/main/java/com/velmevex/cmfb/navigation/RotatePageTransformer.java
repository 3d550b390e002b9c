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
    public void transformPage(final View page, final float position) {
        // Off-screen pages get rotation and pivot reset, so they show flat when they come back.
        if (position <= -1.0F) {
            page.setPivotX(0.0F);
            page.setPivotY(0.0F);
            page.setRotationY(0.0F);
        } else if (position <= 0.0F) {
            // The left page hinges on its right edge. At position = -0.5 it turns -45 degrees.
            page.setPivotX(page.getMeasuredWidth());
            page.setPivotY(page.getMeasuredHeight() / 2.0F);
            page.setRotationY(90.0F * position);
        } else if (position < 1.0F) {
            // The right page hinges on its left edge. At position = 0.5 it turns 45 degrees.
            page.setPivotX(0.0F);
            page.setPivotY(page.getMeasuredHeight() / 2.0F);
            page.setRotationY(90.0F * position);
        } else {
            page.setPivotX(0.0F);
            page.setPivotY(0.0F);
            page.setRotationY(0.0F);
        }
    }
}
