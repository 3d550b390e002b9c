/*
 * Ends the second half of a forward flip: when the rotation from 90 back to 0 degrees finishes, it
 * clears the FlingView's animating flag, which it reaches through the parent NextFlipListener.
 */
package com.velmevex.cmfb.weather.view;

import android.view.animation.Animation;

class NextFlipResetListener implements Animation.AnimationListener {
	/** parentListener */
	final NextFlipListener parentListener;

	/**
	 * Construct an instance.
	 * @param listener  the parent listener
	 */
	NextFlipResetListener(NextFlipListener listener) {
		parentListener = listener;
	}

	@Override
	public void onAnimationStart(Animation animation) {}

	@Override
	public void onAnimationEnd(Animation animation) {
		parentListener.flingView.animating = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}
}
