// Stand-in for the Baidu map SDK's map controller: keeps the state the code sets (status, overlays,
// location dot, traffic, listeners) and lets the map's gestures be fired through perform* methods.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private MapStatus status;
    private final List<Overlay> overlays = new ArrayList<>();
    private MyLocationData locationData;
    private boolean myLocationEnabled;
    private boolean trafficEnabled;
    private OnMapClickListener clickListener;
    private OnMapLongClickListener longClickListener;
    private OnMapTouchListener touchListener;
    private OnMarkerClickListener markerClickListener;

    BaiduMap(MapStatus status) {
        this.status = status != null ? status : new MapStatus.Builder().build();
    }

    public void clear() {
        overlays.clear();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        return overlay;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        status = update.apply(status);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    /** The map has no tiles to load: the callback runs once, posted to the main looper. */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onMapLoaded();
                }
            });
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        longClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    /** A tap on the map at the point. */
    public void performClick(LatLng point) {
        if (clickListener != null) {
            clickListener.onMapClick(point);
        }
    }

    /** A long press on the map at the point. */
    public void performLongClick(LatLng point) {
        if (longClickListener != null) {
            longClickListener.onMapLongClick(point);
        }
    }

    /** A tap on the index-th marker added to the map. */
    public boolean performMarkerClick(int index) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay o : overlays) {
            if (o instanceof Marker) {
                markers.add((Marker) o);
            }
        }
        return markerClickListener != null && markerClickListener.onMarkerClick(markers.get(index));
    }

    /** A drag that leaves the map centred on the point: the touch listener sees the finger lift. */
    public void performDrag(LatLng center) {
        status = new MapStatus(center, status.zoom);
        if (touchListener != null) {
            long now = SystemClock.uptimeMillis();
            MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0);
            touchListener.onTouch(down);
            down.recycle();
            MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0);
            touchListener.onTouch(up);
            up.recycle();
        }
    }
}
