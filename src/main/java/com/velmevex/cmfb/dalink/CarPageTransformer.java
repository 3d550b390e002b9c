package com.velmevex.cmfb.dalink;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages fade and shrink a little as they scroll off.
 */
final class CarPageTransformer implements ViewPager.PageTransformer {
    final CarActivity activity;

    CarPageTransformer(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(Math.abs(position), 1f);
        page.setAlpha(1f - offset);
        page.setScaleX(1f - offset * 0.2f);
        page.setScaleY(1f - offset * 0.2f);
    }
}
