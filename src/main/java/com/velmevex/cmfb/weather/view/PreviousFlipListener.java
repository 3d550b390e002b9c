/*
 * Handles the midpoint of a backward flip. When the first rotation ends, it steps the FlingView
 * index back with wraparound and rebinds the view through the adapter. It then plays a second
 * rotation from -90 to 0 degrees around the view's center, and that rotation's end listener clears
 * the animating flag.
 */
package com.velmevex.cmfb.weather.view;

import android.view.animation.Animation;

import com.velmevex.cmfb.weather.util.Logger;
import com.velmevex.cmfb.weather.util.Rotate3dAnimation;

class PreviousFlipListener implements Animation.AnimationListener{
	/** flingView */
	final FlingView flingView;
	
	/**
	 * Construct an instance.
	 * @param view  the FlingView object
	 */
	PreviousFlipListener(FlingView view) {
		flingView = view;
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationStart(Animation animation) {}

	@Override
	public void onAnimationEnd(Animation animation) {
		Logger.log("onAnimationEnd");
		
		// Wraps around: with itemCount 5 and currentItem 0, the index becomes 4.
		if (flingView.currentItem == 0) {
			flingView.currentItem = flingView.itemCount - 1;
		} else {
			--flingView.currentItem;
		}
		flingView.adapter.setView(flingView, flingView.currentItem);

		// calculate center of the view
		final float centerX = flingView.currentView.getWidth() / 2.0f;
		final float centerY = flingView.currentView.getHeight() / 2.0f;
		
		final Rotate3dAnimation rotation = new Rotate3dAnimation(-90, 0, centerX, centerY);
		rotation.setDuration(500);
		rotation.setInterpolator(flingView.decelerateInterpolator);

		rotation.setAnimationListener(new PreviousFlipResetListener(this));
		
		flingView.currentView.startAnimation(rotation);
	}
}
