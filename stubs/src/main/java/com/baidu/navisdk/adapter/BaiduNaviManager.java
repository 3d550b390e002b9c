// Stand-in for the Baidu navigation SDK's entry point: init checks the navigation folder on the storage and reports
// (auth, start, success or failure) on the main looper; route planning succeeds when there are two or more points and
// every one has coordinates, and then keeps the route for the guidance screen.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduNaviManager {
    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface TTSPlayStateListener {
        void playStart();

        void playEnd();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }

    private static final BaiduNaviManager instance = new BaiduNaviManager();
    private static volatile boolean inited;
    private List<BNRoutePlanNode> route = Collections.emptyList();
    private int routeMode;
    private boolean gps;
    TTSPlayStateListener ttsListener;
    BNOuterTTSPlayerCallback ttsPlayer;

    public static BaiduNaviManager getInstance() {
        return instance;
    }

    public static boolean isNaviInited() {
        return inited;
    }

    public void init(Activity activity, String sdcardRootPath, String appFolderName, final NaviInitListener listener,
            BNOuterTTSPlayerCallback ttsCallback, Handler ttsHandler, TTSPlayStateListener ttsStateListener) {
        this.ttsPlayer = ttsCallback;
        this.ttsListener = ttsStateListener;
        final boolean ok = sdcardRootPath != null && appFolderName != null
                && new File(sdcardRootPath, appFolderName).isDirectory();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.initStart();
                    listener.onAuthResult(0, "key ok");
                }
                inited = ok;
                if (listener != null) {
                    if (ok) {
                        listener.initSuccess();
                    } else {
                        listener.initFailed();
                    }
                }
            }
        });
    }

    public void uninit() {
        inited = false;
        route = Collections.emptyList();
    }

    public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference, boolean isGPSNav,
            final RoutePlanListener listener) {
        boolean ok = inited && nodes != null && nodes.size() >= 2;
        if (ok) {
            for (BNRoutePlanNode node : nodes) {
                ok &= node != null && node.hasCoordinates();
            }
        }
        if (ok) {
            route = new ArrayList<>(nodes);
            routeMode = preference;
            gps = isGPSNav;
        }
        final boolean planned = ok;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (planned) {
                    listener.onJumpToNavigator();
                } else {
                    listener.onRoutePlanFailed();
                }
            }
        });
        return true;
    }

    /** The last planned route, start first. */
    public List<BNRoutePlanNode> getRoute() {
        return route;
    }

    public int getRouteMode() {
        return routeMode;
    }

    public boolean isGpsNavi() {
        return gps;
    }

    void setEndNode(BNRoutePlanNode node) {
        if (!route.isEmpty()) {
            route.set(route.size() - 1, node);
        }
    }
}
