// Stand-in renderer of the Baidu map: a plain surface that draws the map's current centre and zoom as text, its
// markers as dots around the centre and the location dot, from the state the code set on the BaiduMap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

final class MapSurface extends View {
    private final BaiduMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    MapSurface(Context context, BaiduMap map) {
        super(context);
        this.map = map;
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().density);
    }

    /** Screen position of a point: 2^zoom pixels per 360 degrees, as a web map's tiles. */
    private float[] toScreen(LatLng p, MapStatus s) {
        double scale = 256 * Math.pow(2, s.zoom) / 360;
        return new float[] {(float) (getWidth() / 2 + (p.longitude - s.target.longitude) * scale),
                (float) (getHeight() / 2 - (p.latitude - s.target.latitude) * scale)};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        MapStatus s = map.getMapStatus();
        paint.setColor(Color.DKGRAY);
        canvas.drawText(String.format(Locale.US, "%.5f, %.5f  z%.0f%s", s.target.latitude, s.target.longitude, s.zoom,
                map.isTrafficEnabled() ? "  traffic" : ""), getWidth() / 3, paint.getTextSize() + 8, paint);
        paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker && ((Marker) o).getPosition() != null) {
                float[] xy = toScreen(((Marker) o).getPosition(), s);
                canvas.drawCircle(xy[0], xy[1], 8, paint);
            }
        }
        MyLocationData me = map.getLocationData();
        if (me != null && map.isMyLocationEnabled()) {
            float[] xy = toScreen(new LatLng(me.latitude, me.longitude), s);
            paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
            canvas.drawCircle(xy[0], xy[1], 6, paint);
        }
    }
}
