package com.velmevex.cmfb.weather.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns horizontal flings on a FlingView into flips to the next or previous item.
 */
class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
	/** flingView */
	final FlingView flingView;

	/**
	 * Construct an instance.
	 * @param view  the FlingView object
	 */
	FlingGestureListener(FlingView view) {
		super();
		flingView = view;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// ignore flings shorter than a quarter of the view width
		final int deltaX = (int) (e1.getX() - e2.getX());
		// deltaX is start minus end, so a positive value means the finger moved left.
		if (deltaX > flingView.getWidth() / 4) {
			// right to left swipe
			flingView.startRotateOut();
		} else if (deltaX < -flingView.getWidth() / 4) {
			// left to right swipe
			flingView.startRotateIn();
		}
		// Consumes every fling, including ones too short to flip.
		return true;
	}
}
