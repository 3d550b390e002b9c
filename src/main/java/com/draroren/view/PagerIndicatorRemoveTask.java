/*
 * Runs on the UI thread after removeIndicator returns and places the marker at the current page
 * times pageStep.
 */
package com.draroren.view;

class PagerIndicatorRemoveTask implements Runnable {
    final PagerIndicator owner;

    PagerIndicatorRemoveTask(PagerIndicator indicator) {
        owner = indicator;
    }

    @Override
    public void run() {
        owner.getChildAt(owner.getChildCount() - 1).setTranslationX(owner.viewPager.getCurrentItem() * owner.pageStep);
    }
}
