/*
 * Places RoutePlanActivity's add button so that its vertical centre sits 72 dp below the top of
 * its RelativeLayout parent.
 */
package com.velmevex.cmfb.navigation;

import android.util.TypedValue;
import android.widget.RelativeLayout;

/**
 * 重置添加按钮的边距Task
 */
class RoutePlanMarginRunnable implements Runnable {

    final RoutePlanActivity activity;

    RoutePlanMarginRunnable(RoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 按钮垂直居中于距顶部72dp处
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.addButton.getLayoutParams();
        // The margin is 72 dp in pixels minus half the button height. E.g. at density 2.0 with an
        // 80 px button, 144 - 40 = 104 px. getHeight is 0 before layout, so this is only right
        // once the button has been measured.
        layoutParams.topMargin = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72f,
                activity.getResources().getDisplayMetrics()) - activity.addButton.getHeight() / 2f);
        activity.addButton.setLayoutParams(layoutParams);
    }
}
