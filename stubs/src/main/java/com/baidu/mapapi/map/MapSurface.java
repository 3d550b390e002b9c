// Stand-in renderer of the Baidu map: a plain surface that shows the map's centre, zoom and markers as text.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Locale;

final class MapSurface extends TextView {
    private final BaiduMap map;

    MapSurface(Context context, BaiduMap map) {
        super(context);
        this.map = map;
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
        setTextColor(Color.DKGRAY);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MapStatus s = map.getMapStatus();
        setText(String.format(Locale.US, "%.5f, %.5f  z%.0f  (%d)", s.target.latitude, s.target.longitude,
                s.zoom, map.getOverlays().size()));
    }
}
