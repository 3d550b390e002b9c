package com.velmevex.cmfb.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.draroren.connectivity.context.ConnectivityContext;
import com.draroren.connectivity.protocol.ProtocolManager;
import com.draroren.navigation.NavigationManager;
import com.velmevex.cmfb.dalink.CarActivity;
import com.velmevex.cmfb.dalink.LogoActivity;
import com.velmevex.cmfb.dalink.adapter.AppListAdapter;
import com.velmevex.cmfb.navigation.launch.NaviLauncher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

/** From the program's start: the home screen sets navigation up, and its tile's screen navigates. */
@RunWith(RobolectricTestRunner.class)
public class FromHomeScreenTest {
    private ActivityController<CarActivity> home;

    @After
    public void tearDown() {
        if (home != null) {
            home.pause().stop().destroy();
        }
        for (int i = 0; i < NaviTestBase.FIX.length; i += 2) {
            System.clearProperty(NaviTestBase.FIX[i]);
        }
        NaviLauncher.viewStack.clear();
        NaviLauncher.activityStack.clear();
        NaviLauncher.routeMode = 0;
        BaiduNaviManager.getInstance().uninit();
        ConnectivityContext.release();
        ProtocolManager.resetInstance();
        CarActivity.pagerApps = null;
        CarActivity.otherApps = null;
        AppListAdapter.badgeVisible = false;
    }

    @Test
    public void homeScreenSetsNavigationUpAndItsTileScreenNavigates() throws Exception {
        for (int i = 0; i < NaviTestBase.FIX.length; i += 2) {
            System.setProperty(NaviTestBase.FIX[i], NaviTestBase.FIX[i + 1]);
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ConnectivityContext.release();
        ProtocolManager.resetInstance();
        // AppInitializer lives per process and copies city.db once; each test has a new application
        org.robolectric.util.ReflectionHelpers.setStaticField(com.velmevex.cmfb.weather.AppInitializer.class, "instance", null);
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        home = Robolectric.buildActivity(CarActivity.class, shadowOf(logo).getNextStartedActivity()).setup();
        for (int i = 0; i < 100 && !(NavigationManager.getInstance() != null && BaiduNaviManager.isNaviInited()
                && NavigationManager.getInstance().isLocateOk(RuntimeEnvironment.getApplication())); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(BaiduNaviManager.isNaviInited());

        // the navigation tile starts the module's menu by class name
        Intent tile = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.velmevex.cmfb.navigation.MainActivity");
        MainActivity menu = Robolectric.buildActivity(MainActivity.class, tile).setup().get();
        menu.onNavi(null);
        NaviActivity navi = NaviTestBase.follow(menu, NaviActivity.class);
        assertEquals("深圳", ((TextView) navi.findViewById(R.id.bar_right_text)).getText().toString());
        navi.onWent(null);
        HistoryPlaceActivity went = NaviTestBase.follow(navi, HistoryPlaceActivity.class);
        assertTrue(went.listView != null);

        NaviLauncher.startNavigation(navi, new java.util.ArrayList<>(java.util.Arrays.asList("114.0579", "22.5431",
                "我的位置", "", "113.974", "22.537", "世界之窗", "")), "", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BNavigatorActivity.class.getName(), shadowOf(navi).getNextStartedActivity().getComponent().getClassName());
    }
}
