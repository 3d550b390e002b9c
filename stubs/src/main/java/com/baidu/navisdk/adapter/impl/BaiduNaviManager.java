// Stand-in for the Baidu navigation SDK's internal manager (the one the SDK-side bridge BaiduNaviSDKStub drives):
// init needs the native library path and the navigation folder, reports start, key check and result on the main
// looper; planning succeeds for two or more points that all have coordinates.
package com.baidu.navisdk.adapter.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.baidu.navisdk.BNaviModuleManager;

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

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }

    public interface TTSPlayStateListener {
        void playStart();

        void playEnd();
    }

    private static final BaiduNaviManager instance = new BaiduNaviManager();
    private static String nativeLibraryPath;
    private static volatile boolean inited;
    private static List<BNRoutePlanNode> route = Collections.emptyList();
    private BNOuterTTSPlayerCallback ttsCallback;
    private Handler ttsHandler;

    public static void setNativeLibraryPath(String path) {
        nativeLibraryPath = path;
    }

    public static BaiduNaviManager getInstance() {
        return instance;
    }

    public static boolean isNaviInited() {
        return inited;
    }

    /** The stand-in has no native part: loading "succeeds" once a library path was given. */
    public static boolean isNaviSoLoadSuccess() {
        return nativeLibraryPath != null;
    }

    public void init(Activity activity, String sdcardRootPath, String appFolderName, String cpuType,
            final NaviInitListener listener, BNOuterTTSPlayerCallback ttsCallback, Handler ttsHandler) {
        this.ttsCallback = ttsCallback;
        this.ttsHandler = ttsHandler;
        BNaviModuleManager.setContext(activity);
        final boolean ok = isNaviSoLoadSuccess() && sdcardRootPath != null && appFolderName != null
                && new File(sdcardRootPath, appFolderName).isDirectory();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.initStart();
                listener.onAuthResult(0, "key ok");
                inited = ok;
                if (ok) {
                    listener.initSuccess();
                } else {
                    listener.initFailed();
                }
            }
        });
    }

    public void uninit() {
        inited = false;
        route = Collections.emptyList();
        ttsCallback = null;
        ttsHandler = null;
    }

    public static void launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, Integer preference,
            Boolean isGPSNav, final RoutePlanListener listener) {
        boolean ok = inited && nodes != null && nodes.size() >= 2;
        if (ok) {
            for (BNRoutePlanNode node : nodes) {
                ok &= node.hasCoordinates();
            }
        }
        if (ok) {
            route = new ArrayList<>(nodes);
        }
        final boolean planned = ok;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (planned) {
                    listener.onJumpToNavigator();
                } else {
                    listener.onRoutePlanFailed();
                }
            }
        });
    }

    static List<BNRoutePlanNode> getRoute() {
        return route;
    }

    static void setEndNode(BNRoutePlanNode node) {
        if (!route.isEmpty()) {
            route.set(route.size() - 1, node);
        }
    }

    /** The host's speech player, as init received it; the guidance engine speaks through it. */
    public BNOuterTTSPlayerCallback getTTSPlayerCallback() {
        return ttsCallback;
    }

    public Handler getTTSHandler() {
        return ttsHandler;
    }
}
