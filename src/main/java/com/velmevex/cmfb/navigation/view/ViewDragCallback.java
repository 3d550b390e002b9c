package com.velmevex.cmfb.navigation.view;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

/**
 * Drag callback that keeps the drag view moving only horizontally, between left = -dragOffset and
 * left = 0.
 */
class ViewDragCallback extends ViewDragHelper.Callback {

    final RoutePlanViewDragLayout layout;

    ViewDragCallback(RoutePlanViewDragLayout view) {
        super();
        layout = view;
    }

    // Only the layout's drag view may be captured
    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return child == layout.dragView;
    }

    // Keeps the dragged position between -dragOffset and 0
    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        if (left < -layout.dragOffset) {
            return -layout.dragOffset;
        } else if (left > 0) {
            return 0;
        }

        return left;
    }

    // Settles open or closed depending on the fling direction, or on the position when there is none
    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        // A pending click takes over this release, so the view stays where it stopped and is not
        // settled.
        if (layout.clickPending == true) {
            layout.clickPending = false;
            return;
        }
        if (xvel > 0) {
            layout.dragHelper.settleCapturedViewAt(0, 0);
        } else if (xvel < 0) {
            layout.dragHelper.settleCapturedViewAt(-layout.dragOffset, 0);
        } else if (layout.position > -layout.dragOffset/2) {
            layout.dragHelper.settleCapturedViewAt(0, 0);
        } else{
            layout.dragHelper.settleCapturedViewAt(-layout.dragOffset, 0);
        }

        layout.invalidate();
    }

    // Remembers the current position of the drag view
    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        // This is the position the release handler compares with the midpoint.
        layout.position = left;

    }
}
