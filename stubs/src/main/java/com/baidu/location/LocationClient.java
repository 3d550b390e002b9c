// Stand-in for the Baidu location SDK's client (com.baidu.location.LocationClient): a device that reports the fix
// the settings give (-Dlocation.latitude, .longitude, .radius, .province, .city, .district, .address); with no
// latitude/longitude set it has no fix and reports one without position or address. Fixes arrive on the main looper.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation fix = currentFix();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(fix);
            }
            if (started && option.scanSpan >= 1000) {
                main.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public LocationClient(Context context, LocationClientOption option) {
        this.option = option;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
        main.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for a fix; a started client delivers it on the main looper. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        main.removeCallbacks(deliver);
        main.post(deliver);
        return 0;
    }

    private static BDLocation currentFix() {
        String lat = System.getProperty("location.latitude");
        String lng = System.getProperty("location.longitude");
        if (lat == null || lng == null) {
            return new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, 0f, null, null, null, null);
        }
        return new BDLocation(Double.parseDouble(lat), Double.parseDouble(lng),
                Float.parseFloat(System.getProperty("location.radius", "30")),
                System.getProperty("location.province"), System.getProperty("location.city"),
                System.getProperty("location.district"), System.getProperty("location.address"));
    }
}
