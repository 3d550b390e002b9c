package com.baidu.navisdk.adapter.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.baidu.mtjstatsdk.StatSDKService;
import com.baidu.navisdk.BNaviModuleManager;
import com.baidu.navisdk.adapter.BNRoutePlanNode.CoordinateType;
import com.baidu.navisdk.adapter.base.BaiduNaviSDKProxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * The SDK-side bridge (BaiduNaviSDKStub) driven as the navigation SDK drives it: its callbacks reach the
 * host proxy's static methods of the same name, guidance calls reach the guide manager, and
 * statistics calls reach the statistics service without ever throwing.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduNaviSDKStubTest {
    private final ClassLoader host = getClass().getClassLoader();

    private static com.baidu.navisdk.adapter.BNRoutePlanNode node(String name, double lng, double lat) {
        return new com.baidu.navisdk.adapter.BNRoutePlanNode(lng, lat, name, "", CoordinateType.BD09LL);
    }

    @After
    public void tearDown() {
        BaiduNaviManager.getInstance().uninit();
        BaiduNaviSDKProxy.calls.clear();
        StatSDKService.clear();
        BNaviModuleManager.setContext(null);
    }

    @Test
    public void sdkCallbacksReachTheProxyAndGuidancePassesThrough() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File root = activity.getFilesDir();
        new File(root, "hsae_navi").mkdirs();
        BaiduNaviSDKStub.init(host, activity, root.getPath(), "hsae_navi", "/data/lib", "x86", null, true, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("initStart", "onAuthResult 0", "initSuccess"), BaiduNaviSDKProxy.calls);
        assertTrue(BaiduNaviSDKStub.isNaviInited());
        for (int i = 0; i < 50 && ResDownloadManager.getInstance().getRequestCount() == 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(1, ResDownloadManager.getInstance().getRequestCount());

        BNOuterTTSPlayerCallback tts = BaiduNaviManager.getInstance().getTTSPlayerCallback();
        assertEquals(1, tts.playTTSText("前方路口右转", 1));
        assertEquals(2, tts.getTTSState());
        tts.pauseTTS();
        tts.resumeTTS();
        tts.stopTTS();
        tts.phoneCalling();
        tts.phoneHangUp();
        BaiduNaviSDKStub.ttsPlayStateListener.playStart();
        BaiduNaviSDKStub.ttsPlayStateListener.playEnd();

        List<?> route = Arrays.asList(node("起点", 114.0579, 22.5431), node("世界之窗", 113.974, 22.537));
        assertTrue(BaiduNaviSDKStub.launchNavigator(host, route, activity, 2, true));
        shadowOf(Looper.getMainLooper()).idle();
        BaiduNaviSDKStub.launchNavigator(host, route.subList(0, 1), activity, 2, true);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(BaiduNaviSDKStub.routeGuideOnCreate(activity));
        BaiduNaviSDKStub.routeGuideOnResume();
        assertTrue(BNRouteGuideManager.getInstance().isResumed());
        assertTrue(BaiduNaviSDKStub.routeGuideResetEndNodeInNavi(host, node("万象城", 114.109, 22.541)));
        assertEquals("万象城", BaiduNaviManager.getRoute().get(1).getName());
        BaiduNaviSDKStub.routeGuideSetVoiceModeInNavi(1);
        assertEquals(1, BNRouteGuideManager.getInstance().getVoiceMode());
        BNRouteGuideManager.getInstance().fireOtherAction(3, 0, 0, "camera");
        BNRouteGuideManager.getInstance().endGuide();
        BaiduNaviSDKStub.routeGuideOnDestroy();

        assertEquals(Arrays.asList("initStart", "onAuthResult 0", "initSuccess", "playTTSText 前方路口右转", "getTTSState",
                "pauseTTS", "resumeTTS", "stopTTS", "phoneCalling", "phoneHangUp", "playStart", "playEnd",
                "onJumpToNavigator", "onRoutePlanFailed", "initTTSPlayer", "playTTSText 开始导航",
                "notifyOtherAction 3 camera", "onNaviGuideEnd", "releaseTTSPlayer"), BaiduNaviSDKProxy.calls);
    }

    @Test
    public void initWithoutTheProxyClassFails() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClassLoader empty = new ClassLoader(null) {
        };
        BaiduNaviSDKStub.init(empty, activity, "/nowhere", "hsae_navi", "/data/lib", "x86", null, true, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BaiduNaviSDKStub.isNaviInited());
        assertTrue(BaiduNaviSDKProxy.calls.isEmpty());
    }

    @Test
    public void statisticsReachTheServiceAndSwallowItsFailures() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StatisticsManager.init(activity);
        StatisticsManager.onEvent(activity, "navi_start", "gps");
        StatisticsManager.onEventDuration(activity, "navi_time", "gps", 1200);
        StatisticsManager.onEvent(activity, null, "refused");
        StatisticsManager.onEventStart(null, "skipped", "");
        assertEquals(Arrays.asList("channel:", "delay:10", "debug:false", "version:2.0.0", "event:navi_start:gps",
                "duration:navi_time:gps:1200"), StatSDKService.getEvents());
    }
}
