package com.draroren.view;

import android.support.v4.view.ViewPager;

class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
    final PagerIndicator owner;
    PagerPageChangeListener(PagerIndicator indicator) {
        owner = indicator;
    }

    @Override
    public void onPageSelected(int position) {
        // Forwards the position only when a listener is set.
        if (owner.listener != null) {
            owner.listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Moves the marker continuously. Example: position 2, offset 0.5 and step 60 give 150 px.
        owner.getChildAt(owner.getChildCount() - 1).setTranslationX((position + positionOffset) * owner.pageStep);
        if (owner.awaitingWrap && positionOffset > 0.0f) {
            owner.awaitingWrap = false;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // When idle, onReachedLast fires only if the pager was already settled, saw no forward
        // offset since, and sits at getAdapter().getCount() - 1. awaitingWrap is then set again.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (owner.awaitingWrap && owner.viewPager.getCurrentItem() == owner.viewPager.getAdapter().getCount() - 1 && owner.listener != null) {
                owner.listener.onReachedLast();
            }
            owner.awaitingWrap = true;
        }
    }
}
