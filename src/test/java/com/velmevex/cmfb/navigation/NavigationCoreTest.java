package com.velmevex.cmfb.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.draroren.navigation.LocationCallback;
import com.draroren.navigation.NavigationManager;
import com.draroren.navigation.ReverseGeoCodeCallback;
import com.draroren.navigation.model.HistoryPlace;
import com.velmevex.cmfb.navigation.launch.NaviLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Jobs 23-24: the navigation core (locate, reverse geocode, histories, starting navigation). */
@RunWith(RobolectricTestRunner.class)
public class NavigationCoreTest extends NaviTestBase {

    private static ArrayList<String> route(String destName, String lng, String lat) {
        return new ArrayList<>(Arrays.asList("114.0579", "22.5431", "我的位置", "", lng, lat, destName, "深南大道6001号"));
    }

    @Test
    public void locateSavesTheFixAndForwardsContinuousFixes() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("深圳", prefs.getString("curr_city_name", null));
        assertEquals("22.5431", prefs.getString("curr_city_latitude", null));
        assertEquals("福田区", prefs.getString("curr_district", null));

        // the one-shot locate stops itself 100 ms (of the looper clock) after its fix, on the
        // manager's thread
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        Thread.sleep(200);
        final List<BDLocation> fixes = new ArrayList<>();
        NavigationManager.getInstance().setLocationCallback(new LocationCallback() {
            @Override
            public void onLocation(BDLocation location) {
                fixes.add(location);
            }
        });
        NavigationManager.getInstance().startLocate(true);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !fixes.isEmpty();
            }
        });
        assertEquals(114.0579, fixes.get(0).getLongitude(), 1e-9);
    }

    @Test
    public void reverseGeocodeNamesTheNearestPlace() throws Exception {
        final ReverseGeoCodeResult[] result = new ReverseGeoCodeResult[1];
        NavigationManager.getInstance().setReverseGeoListener(new ReverseGeoCodeCallback() {
            @Override
            public void onReverseGeoCode(ReverseGeoCodeResult r) {
                result[0] = r;
            }
        });
        NavigationManager.getInstance().reverseGeocode(new LatLng(22.5422, 114.0561));
        idle();
        assertEquals(SearchResult.ERRORNO.NO_ERROR, result[0].error);
        assertEquals("深圳市福田区深南大道6001号", result[0].getAddress());
        assertEquals("中石化福田加油站", result[0].getPoiList().get(0).name);

        NavigationManager.getInstance().reverseGeocode(new LatLng(0.5, 0.5));
        idle();
        assertEquals(SearchResult.ERRORNO.RESULT_NOT_FOUND, result[0].error);
    }

    @Test
    public void searchAndPlaceHistoriesAreSavedListedAndCleared() throws Exception {
        final NavigationManager nm = NavigationManager.getInstance();
        nm.addSearchHistory("加油站", nm.getNaviHistoryCount() + 1);
        nm.addSearchHistory("酒店", 2);
        NaviLauncher.recordHistory(route("中石化福田加油站", "114.05600", "22.54210"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return nm.getNaviHistory().size() == 2 && nm.getNaviItems().size() == 1;
            }
        });
        assertEquals("酒店", nm.getNaviHistory().get(0).getName());
        HistoryPlace place = nm.getNaviItems().get(0);
        assertEquals("中石化福田加油站", place.getName());
        assertEquals("22.54210", place.getLatitude());
        assertEquals("114.05600", place.getLongitude());

        nm.clearSearchHistory();
        nm.clearPlaceHistory();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return nm.getNaviHistory().isEmpty() && nm.getNaviItems().isEmpty();
            }
        });
    }

    @Test
    public void defaultNavigatorPlansTheRouteOpensGuidanceAndRecordsTheDestination() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        NaviLauncher.startNavigation(screen, route("中石化福田加油站", "114.05600", "22.54210"), "正在规划路线…", true);
        idle();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(BNavigatorActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("中石化福田加油站", BaiduNaviManager.getInstance().getRoute().get(1).getName());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return NavigationManager.getInstance().getNaviItems().size() == 1;
            }
        });
    }

    @Test
    public void otherNavigatorsGetTheirOwnIntents() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        ArrayList<String> items = route("世界之窗", "113.97400", "22.53700");

        prefs.edit().putString("navi_key", "com.autonavi.minimap").commit();
        NaviLauncher.startNavigation(screen, items, "", true);
        Intent amap = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", amap.getPackage());
        assertTrue(amap.getDataString().startsWith("androidamap://route?sourceApplication=cmfb&slat=22.53"));
        assertTrue(amap.getDataString().contains("&dname=世界之窗&"));

        prefs.edit().putString("navi_key", "com.baidu.navi").commit();
        NaviLauncher.startNavigation(screen, items, "", true);
        Intent bdnavi = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.baidu.navi.action.START", bdnavi.getAction());
        assertEquals("bdnavi://plan?start=22.5431,114.0579,我的位置&dest=22.53700,113.97400,世界之窗", bdnavi.getDataString());

        // the map app is not installed: the SDK refuses and the user is told
        prefs.edit().putString("navi_key", "com.baidu.BaiduMap").commit();
        NaviLauncher.startNavigation(screen, items, "", true);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("百度地图版本过低，请安装最新版", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void navigationNeedsAnInitialisedSdkAndAFix() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> items = route("世界之窗", "113.97400", "22.53700");
        NavigationManager.getInstance().clearLocateOk(app);
        NaviLauncher.startNavigation(screen, items, "", true);
        assertEquals("没有定位成功...", ShadowToast.getTextOfLatestToast());

        BaiduNaviManager.getInstance().uninit();
        NaviLauncher.startNavigation(screen, items, "", true);
        assertEquals("请打开网络...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(NaviLauncher.viewStack.size() > 0);
    }

    @Test
    public void aRouteWithAPointWithoutCoordinatesFailsToPlan() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        NaviLauncher.startNavigation(screen, route("无坐标", "0", "0"), "", true);
        idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNotNull(NaviLauncher.routeRecords);
    }
}
