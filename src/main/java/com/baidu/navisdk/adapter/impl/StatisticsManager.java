/*
 * Wraps StatSDKService calls under one app key: init registers the app channel and reporting
 * settings, and the event methods forward event ids, labels and durations. Every method returns at
 * once on a null context and swallows any Throwable, so statistics failures never reach callers.
 */
package com.baidu.navisdk.adapter.impl;

import android.content.Context;

import com.baidu.mtjstatsdk.StatSDKService;
import com.baidu.navisdk.BNaviModuleManager;

class StatisticsManager {

    private static final String MTJ_SDK_KEY = "YOUR_MTJ_APP_KEY";

    static void init(Context context) {
        if (context == null) {
            return;
        }

        // Catching Throwable rather than Exception also swallows Errors raised by the statistics
        // library.
        try {
            // The channel is the host package name from getAppPackageName, which stays empty if
            // that lookup fails.
            String channelID = getAppPackageName();
            StatSDKService.setAppChannel(context, channelID, true, MTJ_SDK_KEY);

            StatSDKService.setLogSenderDelayed(10, MTJ_SDK_KEY);

            // 设置是否打开debug输出
            StatSDKService.setDebugOn(false, MTJ_SDK_KEY);

            // 设置应用版本名称
            StatSDKService.setAppVersionName("2.0.0", MTJ_SDK_KEY);

        } catch (Throwable t) {
        }
    }

    /**
     * Reads the package from BNaviModuleManager's context, not the one init received; any
     * exception, including one from a null context, leaves the initial empty value.
     */
    private static String getAppPackageName() {
        String packageName = "";
        try {
            Context context = BNaviModuleManager.getContext();
            packageName = context.getApplicationInfo().packageName;
        } catch (Exception e) {
        }
        return packageName;
    }

    static void onEvent(Context context, String eventid, String label) {
        if (context == null) {
            return;
        }

        try {
            StatSDKService.onEvent(context, eventid, label, MTJ_SDK_KEY);
        } catch (Throwable t) {
        }
    }

    static void onEventStart(Context context, String eventId, String label) {
        if (context == null) {
            return;
        }

        try {
            StatSDKService.onEventStart(context, eventId, label, MTJ_SDK_KEY);
        } catch (Throwable t) {
        }
    }

    static void onEventEnd(Context context, String eventId, String label) {
        if (context == null) {
            return;
        }

        try {
            StatSDKService.onEventEnd(context, eventId, label, MTJ_SDK_KEY);
        } catch (Throwable t) {
        }
    }

    /**
     * milliseconds is passed through unchanged as the event duration.
     */
    static void onEventDuration(Context context, String eventId, String label, int milliseconds) {
        if (context == null) {
            return;
        }

        try {
            StatSDKService.onEventDuration(context, eventId, label, milliseconds, MTJ_SDK_KEY);
        } catch (Throwable t) {
        }
    }

}
