package com.velmevex.cmfb.aqi.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size and the scale factors the screens size their views with. AppInitializer sets them
 * from the window it measures; until then they come from the display, with the scales at 1.
 */
public class ScreenMetrics {
    public static int width;
    public static int height;
    public static int screenWidth;
    public static int screenHeight;
    public static int longSide;
    public static int shortSide;
    public static double density = 1;
    public static double scale = 1;
    public static double ratio = 1;
    public static double heightScale = 1;
    public static double verticalScale = 1;

    static {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        screenWidth = width;
        screenHeight = height;
        longSide = Math.max(width, height);
        shortSide = Math.min(width, height);
        density = metrics.density;
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
