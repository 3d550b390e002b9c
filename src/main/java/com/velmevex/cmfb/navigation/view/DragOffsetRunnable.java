/*
 * Posted from RoutePlanViewDragLayout.onSizeChanged to set the drag view's horizontal translation
 * to the layout's dragOffset.
 */
package com.velmevex.cmfb.navigation.view;

class DragOffsetRunnable implements Runnable {
    final RoutePlanViewDragLayout layout;

    DragOffsetRunnable(RoutePlanViewDragLayout lay) {
        super();
        layout = lay;
    }

    public void run() {
        layout.dragView.setTranslationX(layout.dragOffset);
    }
}
