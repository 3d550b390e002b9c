/*
 * Styles the weather and air quality tabs and switches their look. layoutTabs looks up each tab's
 * button and label, places each label right of its button with a scaled margin and pixel text
 * size, and keeps the views in static fields. selectWeatherTab works on those fields, so
 * layoutTabs must run first and clearViews must not run in between.
 */
package com.velmevex.cmfb.aqi.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmevex.cmfb.aqi.DrawableRes;
import com.velmevex.cmfb.aqi.IdRes;

public class TabStyler {
    private static ImageButton firstButton;

    private static ImageButton weatherButton;
    private static TextView weatherText;

    private static ImageButton airqualityButton;
    private static TextView airqualityText;

    public static void clearViews() {
        if (null != firstButton) {
            firstButton = null;
        }
        if (null != weatherButton) {
            weatherButton = null;
        }
        if (null != weatherText) {
            weatherText = null;
        }
        if (null != airqualityButton) {
            airqualityButton = null;
        }
        if (null != airqualityText) {
            airqualityText = null;
        }
    }

    public static void layoutTabs(Context context, LinearLayout tabs) {
        // 天气 tab
        weatherButton = (ImageButton) tabs.findViewById(IdRes.weather);
        // These fields stay set after layoutTabs returns, because selectWeatherTab reads them
        // later.
        weatherText = (TextView) tabs.findViewById(IdRes.weather_text);

        // 空气质量 tab
        airqualityButton = (ImageButton) tabs.findViewById(IdRes.airquality);
        airqualityText = (TextView) tabs.findViewById(IdRes.airquality_text);

        // layout params
        int screenWidth = ScreenMetrics.width;
        double scale = ScreenMetrics.scale;

        RelativeLayout.LayoutParams rlParams = null;

        // weather text
        rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlParams.addRule(RelativeLayout.RIGHT_OF, IdRes.weather);
        rlParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // The left margin is 6 × scale passed to dpToPx, so a scale of 1.5 passes 9.
        rlParams.leftMargin = ScreenMetrics.dpToPx(context, (float)(6 * scale));
        weatherText.setLayoutParams(rlParams);
        // Text size is in raw pixels: 18 × scale, so 27 px at a scale of 1.5.
        weatherText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (18 * scale));

        // airquality text
        rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlParams.addRule(RelativeLayout.RIGHT_OF, IdRes.airquality);
        rlParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        rlParams.leftMargin = ScreenMetrics.dpToPx(context, (float)(6 * scale));
        airqualityText.setLayoutParams(rlParams);
        airqualityText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(18 * scale));
    }

    public static void selectWeatherTab(LinearLayout panel) {
        // Only the weather button's image changes here; the air quality button keeps its current
        // image.
        weatherButton.setImageResource(DrawableRes.ic_tab_weather_down);

        // swap the text colours of the two tabs
        ColorStateList tmp = weatherText.getTextColors();
        // Because the colours are swapped rather than set, calling this twice puts the labels'
        // colours back as they were.
        weatherText.setTextColor(airqualityText.getTextColors());
        airqualityText.setTextColor(tmp);
    }
}
