/*
 * A vertical panel of city-name cells filled from a string array resource, laid out as three
 * equal-height rows of eight equal-width cells. Each cell is a focusable, white, single-line
 * TextView. A click passes the cell's text to the OnInputListener set through the
 * setOnClickListener overload, which takes an OnInputListener and does not replace the view's own
 * click listener.
 */
package com.velmevex.cmfb.weather.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmevex.cmfb.aqi.ui.ScreenMetrics;
import com.velmevex.cmfb.weather.DrawableIds;
import com.velmevex.cmfb.weather.StringIds;

public class HotCityView extends LinearLayout implements View.OnClickListener {
    String hotCities[];
    private OnInputListener listener;

    public HotCityView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setOrientation(LinearLayout.VERTICAL);

        hotCities = getResources().getStringArray(StringIds.hot_cities);

        LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        rowParams.weight = 1;

        LayoutParams cellParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        cellParams.weight = 1;
        cellParams.gravity = Gravity.CENTER_VERTICAL;

        // The cell at row r and column i reads entry i + r*8; for example, row 2, column 3 reads
        // entry 19. The array must therefore hold at least 24 names.
        for (int rows = 0; rows < 3; rows++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            addView(row, rowParams);
            for (int i = 0; i < 8; i++) {
                TextView tv = new TextView(getContext());
                tv.setTextColor(Color.WHITE);
                tv.setText(hotCities[i + (rows * 8)]);
                tv.setGravity(Gravity.CENTER);
                tv.setOnClickListener(this);
                tv.setFocusable(true);
                tv.setSingleLine(true);
                tv.setBackgroundResource(DrawableIds.weather_bg_tv_hotcity);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (20 * ScreenMetrics.scale));
                row.addView(tv, cellParams);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a listener is set.
        if (listener != null)
            listener.onInput(((TextView) v).getText().toString());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only defers to LinearLayout's own layout.
        super.onLayout(changed, l, t, r, b);
    }

    public void setOnClickListener(OnInputListener listener) {
        this.listener = listener;
    }
}
