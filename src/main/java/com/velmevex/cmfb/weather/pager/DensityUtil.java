package com.velmevex.cmfb.weather.pager;

import android.content.res.Resources;
import android.util.TypedValue;

public class DensityUtil {

    /**
     * Converts a dp value to pixels using the display metrics of the given resources.
     */
    public static int dpToPx(Resources res, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, res.getDisplayMetrics());
    }
}
