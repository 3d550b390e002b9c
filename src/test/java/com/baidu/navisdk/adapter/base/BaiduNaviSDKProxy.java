package com.baidu.navisdk.adapter.base;

import java.util.ArrayList;
import java.util.List;

/**
 * The host-side proxy that BaiduNaviSDKStub loads by name: each SDK callback lands in the static
 * method of its name, here written down in order.
 */
public class BaiduNaviSDKProxy {
    public static final List<String> calls = new ArrayList<>();

    public static void onAuthResult(Integer status, String msg) {
        calls.add("onAuthResult " + status);
    }

    public static void initStart() {
        calls.add("initStart");
    }

    public static void initSuccess() {
        calls.add("initSuccess");
    }

    public static void initFailed() {
        calls.add("initFailed");
    }

    public static void initTTSPlayer() {
        calls.add("initTTSPlayer");
    }

    public static Integer playTTSText(String speech, Integer preempt) {
        calls.add("playTTSText " + speech);
        return 1;
    }

    public static Integer getTTSState() {
        calls.add("getTTSState");
        return 2;
    }

    public static void pauseTTS() {
        calls.add("pauseTTS");
    }

    public static void resumeTTS() {
        calls.add("resumeTTS");
    }

    public static void stopTTS() {
        calls.add("stopTTS");
    }

    public static void releaseTTSPlayer() {
        calls.add("releaseTTSPlayer");
    }

    public static void phoneCalling() {
        calls.add("phoneCalling");
    }

    public static void phoneHangUp() {
        calls.add("phoneHangUp");
    }

    public static void onJumpToNavigator() {
        calls.add("onJumpToNavigator");
    }

    public static void onRoutePlanFailed() {
        calls.add("onRoutePlanFailed");
    }

    public static void playStart() {
        calls.add("playStart");
    }

    public static void playEnd() {
        calls.add("playEnd");
    }

    public static void onNaviGuideEnd() {
        calls.add("onNaviGuideEnd");
    }

    public static void notifyOtherAction(Integer type, Integer arg1, Integer arg2, Object obj) {
        calls.add("notifyOtherAction " + type + " " + obj);
    }
}
