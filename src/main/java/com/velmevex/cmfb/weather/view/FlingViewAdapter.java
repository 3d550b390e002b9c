package com.velmevex.cmfb.weather.view;

import android.view.View;

/**
 * Supplies the items a FlingView cycles through. setView receives the wrapped index after every
 * flip.
 */
public interface FlingViewAdapter {
	/**
	 * Return the total number of views.
	 * @return the total number of views
	 */
	int getViewCount();

	/**
	 * Return the current view.
	 * @return the current view
	 */
	View getCurrentView();

	/**
	 * Set up the view for the given index.
	 * 
	 * @param view  the view
	 * @param currentIndex current index
	 */
	void setView(View view, int currentIndex);
}
