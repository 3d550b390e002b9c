package com.draroren.view;

/**
 * the pager indicator listener
 *
 */
public interface PagerIndicatorListener {
	
    void onPageSelected(int index);

    void onReachedLast();
}
