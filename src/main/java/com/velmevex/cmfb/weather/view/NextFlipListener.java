package com.velmevex.cmfb.weather.view;

import android.view.animation.Animation;

import com.velmevex.cmfb.weather.util.Rotate3dAnimation;

/**
 * Runs when the first half of a forward flip ends. It advances the item and plays the second half.
 */
class NextFlipListener implements Animation.AnimationListener {
	/** flingView */
	final FlingView flingView;

	/**
	 * Construct an instance.
	 * @param view  the FlingView object
	 */
	NextFlipListener(FlingView view) {
		flingView = view;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// increase the index and reset animating in a second 3D animation
		if (flingView.currentItem == flingView.itemCount - 1) {
			flingView.currentItem = 0;
		} else {
			++flingView.currentItem;
		}
		flingView.adapter.setView(flingView, flingView.currentItem);

		// calculate center of the view
		final float centerX = flingView.currentView.getWidth() / 2.0f;
		final float centerY = flingView.currentView.getHeight() / 2.0f;

		// Turns from 90 degrees (edge-on) back to flat, bringing the new content into view.
		final Rotate3dAnimation rotation = new Rotate3dAnimation(90, 0, centerX, centerY);
		rotation.setDuration(500);
		rotation.setInterpolator(flingView.decelerateInterpolator);

		// The reset listener clears animating, so flips are re-enabled only after this half ends.
		rotation.setAnimationListener(new NextFlipResetListener(this));

		flingView.currentView.startAnimation(rotation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationStart(Animation animation) {}
}
