/*
 * Runs on the UI thread after addIndicator returns and places the marker at the current page times
 * pageStep.
 */
package com.draroren.view;

class PagerIndicatorAddTask implements Runnable {
	final PagerIndicator owner;

	PagerIndicatorAddTask(PagerIndicator indicator) {
		owner = indicator;
	}

	@Override
	public void run() {
		owner.getChildAt(owner.getChildCount() - 1).setTranslationX(owner.viewPager.getCurrentItem() * owner.pageStep);
	}
}
