/*
 * A GridView subclass with only the inflation constructor; its layout override just calls the
 * parent, so it lays out like a plain GridView.
 */
package com.velmevex.cmfb.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CityGridView extends GridView {

    public CityGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
