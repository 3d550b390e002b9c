/*
 * Shows one view at a time from a FlingViewAdapter and flips between items with a 3D rotation. The
 * adapter supplies the displayed view and the item count. Touches go to a gesture detector whose
 * listener gets this view. Each flip animation hands its end to NextFlipListener or
 * PreviousFlipListener. The animating flag is set when a flip starts and blocks all touch handling
 * until it is cleared.
 */
package com.velmevex.cmfb.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.velmevex.cmfb.weather.util.Logger;
import com.velmevex.cmfb.weather.util.Rotate3dAnimation;

public class FlingView extends FrameLayout {

    FlingViewAdapter adapter;

    int currentItem;
    View currentView;
    int itemCount;
    boolean animating;

    private GestureDetector gestureDetector = new GestureDetector(getContext(),
            new FlingGestureListener(this));

    private Interpolator accelerateInterpolator = new AccelerateInterpolator();

    Interpolator decelerateInterpolator = new DecelerateInterpolator();

    public FlingView(Context context) {
        this(context, null);
    }

    public FlingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Call after the adapter's data changes. The count is read again, and an out-of-range index
     * resets to 0; for example, item 4 with a new count of 3 becomes item 0.
     */
    public void refreshItemCount() {
        if (adapter == null) {
            Logger.d("FlingView setAdapter adapter = null");
        } else {
            itemCount = adapter.getViewCount();
            if (currentItem >= itemCount)
                currentItem = 0;
        }
    }

    public void startRotateOut() {
        animating = true;
        // Turns the current view from 0 to -90 degrees about its centre over 500 ms. The +90
        // version in startRotateIn turns it the other way.
        float centerX = currentView.getWidth() / 2.0f;
        float centerY = currentView.getHeight() / 2.0f;

        Rotate3dAnimation rotation = new Rotate3dAnimation(0, -90, centerX,
                centerY);

        rotation.setDuration(500);
        rotation.setInterpolator(accelerateInterpolator);
        rotation.setAnimationListener(new NextFlipListener(this));

        currentView.startAnimation(rotation);
    }

    public void startRotateIn() {
        animating = true;
        float centerX = currentView.getWidth() / 2.0f;
        float centerY = currentView.getHeight() / 2.0f;

        Rotate3dAnimation rotation = new Rotate3dAnimation(0, 90, centerX,
                centerY);

        rotation.setDuration(500);
        rotation.setInterpolator(accelerateInterpolator);
        rotation.setAnimationListener(new PreviousFlipListener(this));
        currentView.startAnimation(rotation);
    }

    public void cancelAnimation() {
        if (currentView != null) {
            Animation anim = currentView.getAnimation();
            if (anim != null) {
                // The listener is removed before cancelling, so the flip listener's end callback
                // does not run for a cancelled animation.
                anim.setAnimationListener(null);
                anim.cancel();
            }
            currentView.clearAnimation();
            animating = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While a flip runs, every event is swallowed. Otherwise, a gesture that the detector
        // consumes is not passed to children and the pressed state is cleared. With no items, the
        // detector is skipped.
        boolean consume = true;
        if (!animating) {
            if (itemCount > 0) {
                consume = gestureDetector.onTouchEvent(event);
                if (consume) {
                    setPressed(false);
                    return consume;
                }
            }
            consume = super.dispatchTouchEvent(event);
        }
        return consume;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Claims every event, so after a down event the rest of the gesture keeps coming to this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return true;
    }

    public void setAdapter(FlingViewAdapter adapter) {
        if (adapter == null) {
            Logger.d("FlingView setAdapter adapter = null");
        } else {
            this.adapter = adapter;
            currentView = this.adapter.getCurrentView();
            removeAllViews();
            if (currentView != null)
                addView(currentView);
            else
                Logger.e("FlingView content view is null");
            itemCount = this.adapter.getViewCount();
            if (currentItem >= itemCount)
                currentItem = 0;
        }

    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

}
