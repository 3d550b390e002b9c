/*
 * Places a city row's name to the right of its flag with a scaled left margin, and sets the name's
 * text size in pixels from ScreenMetrics.scale. The static view fields hold the row's views only
 * while layoutFlagName runs, which clears them before returning.
 */
package com.velmevex.cmfb.aqi.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmevex.cmfb.aqi.IdRes;

public class CityItemStyler {
    private static ImageView flagView;
    private static TextView nameView;

    public static void clearViews() {
        if (null != flagView) {
            flagView = null;
        }
        if (null != nameView) {
            nameView = null;
        }
    }

    public static void layoutFlagName(Context context, View view) {
        flagView = (ImageView) view.findViewById(IdRes.flag);
        nameView = (TextView) view.findViewById(IdRes.name);

        double scale = ScreenMetrics.scale;
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlParams.addRule(RelativeLayout.RIGHT_OF, IdRes.flag);
        // The margin is 6 × scale passed to ScreenMetrics.dpToPx, so a scale of 1.5 passes 9.
        rlParams.leftMargin = ScreenMetrics.dpToPx(context, (float)(6 * scale));
        nameView.setLayoutParams(rlParams);
        // title text
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(17 * scale));

        clearViews();
    }
}
