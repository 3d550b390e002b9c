/*
 * Clears two static view references: resetViews does nothing beyond calling clearViews, which sets
 * the button and label fields to null.
 */
package com.velmevex.cmfb.aqi.ui;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewResetHelper {
    private static ImageButton button;
    private static TextView label;

    public static void clearViews() {
        if (null != button) {
            button = null;
        }
        if (null != label) {
            label = null;
        }
    }

    public static void resetViews(Context context, LinearLayout root) {
        clearViews();
    }
}
