/*
 * Ends a backward flip: when the final rotation back to 0 degrees completes, it clears the
 * FlingView's animating flag, which it reaches through the PreviousFlipListener that created it.
 */
package com.velmevex.cmfb.weather.view;

import android.view.animation.Animation;

class PreviousFlipResetListener implements Animation.AnimationListener{
	/** parentListener */
	final PreviousFlipListener parentListener;

	/**
	 * Construct an instance.
	 * @param listener  the parent listener
	 */
	PreviousFlipResetListener(PreviousFlipListener listener) {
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
