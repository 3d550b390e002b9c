// Stand-in for the Baidu map SDK's map view: holds one BaiduMap and shows it as a plain surface.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(null);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new MapSurface(context, map));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }
}
