package com.velmevex.cmfb.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.draroren.navigation.NavigationManager;
import com.velmevex.cmfb.navigation.launch.NaviLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Jobs 2, 3, 8, 12-15, 22: route planning with its points, preference and history; home; guidance. */
@RunWith(RobolectricTestRunner.class)
public class RoutePlanTest extends NaviTestBase {

    private void recordPlace(String name, String lng, String lat) throws Exception {
        final int before = NavigationManager.getInstance().getNaviItems().size();
        NaviLauncher.recordHistory(new ArrayList<>(Arrays.asList("114.0579", "22.5431", "我的位置", "", lng, lat, name, "深圳")));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return NavigationManager.getInstance().getNaviItems().size() > before;
            }
        });
    }

    private static List<String> routeNames() {
        List<String> names = new ArrayList<>();
        for (BNRoutePlanNode node : BaiduNaviManager.getInstance().getRoute()) {
            names.add(node.getName());
        }
        return names;
    }

    @Test
    public void waypointPickedOnTheMapAndEndFromHistoryPlanAThreePointRoute() throws Exception {
        recordPlace("中石化福田加油站", "114.05600", "22.54210");
        ActivityController<RoutePlanActivity> rpc = Robolectric.buildActivity(RoutePlanActivity.class).setup();
        RoutePlanActivity rp = rpc.get();
        rp.onAdd(null);
        assertEquals(3, rp.adapter.getItemCount());

        // waypoint: choose a point → pick it on the map
        new RoutePlanItemListener(rp).onItemClick(1);
        ChangeDestActivity change = follow(rp, ChangeDestActivity.class);
        change.onSel(null);
        MapActivity map = follow(change, MapActivity.class);
        idle();
        map.baiduMap.performDrag(new LatLng(22.5371, 113.9741));
        idle();
        assertEquals("世界之窗", ((TextView) map.findViewById(R.id.address_title)).getText().toString());
        map.findViewById(R.id.dest_btn).performClick();
        Intent picked = shadowOf(map).getNextStartedActivity();
        rpc.newIntent(picked);

        // end: choose a point → a place gone to before
        new RoutePlanItemListener(rp).onItemClick(2);
        Intent toChange = shadowOf(rp).getNextStartedActivity();
        final ChangeDestActivity change2 = Robolectric.buildActivity(ChangeDestActivity.class, toChange).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return change2.historyList.getAdapter() != null && change2.historyList.getAdapter().getCount() > 0;
            }
        });
        change2.onItemClick(change2.historyList, null, 0, 0);
        shadowOf(rp).receiveResult(toChange, Activity.RESULT_OK, shadowOf(change2).getResultIntent());

        rp.onGo(null);
        idle();
        assertEquals(BNavigatorActivity.class.getName(), shadowOf(rp).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Arrays.asList("我的位置", "世界之窗", "中石化福田加油站"), routeNames());
    }

    @Test
    public void goWithoutAnEndAsksForTheWholeRoute() {
        RoutePlanActivity rp = Robolectric.buildActivity(RoutePlanActivity.class).setup().get();
        rp.onGo(null);
        assertEquals("请设置完整的起点和终点", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void preferenceChoiceIsSavedAndReturned() {
        assertEquals(2, NaviLauncher.getRoutePlanMode(app));
        PreferActivity prefer = Robolectric.buildActivity(PreferActivity.class).setup().get();
        ListView list = prefer.listView;
        assertEquals(5, list.getAdapter().getCount());
        list.setItemChecked(0, true);
        prefer.onPrefer(null);
        assertEquals(16, shadowOf(prefer).getResultIntent().getIntExtra("key_route_plan_mode", 0));
        assertEquals(16, NaviLauncher.getRoutePlanMode(app));
    }

    @Test
    public void placesGoneToAreListedNewestFirstNavigableAndClearable() throws Exception {
        recordPlace("世界之窗", "113.97400", "22.53700");
        recordPlace("万象城", "114.10900", "22.54100");
        NaviActivity navi = Robolectric.buildActivity(NaviActivity.class).setup().get();
        navi.onWent(null);
        final HistoryPlaceActivity went = follow(navi, HistoryPlaceActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return went.adapter.getCount() == 2;
            }
        });
        assertEquals("万象城", went.adapter.getItemAt(0).getName());
        went.onItemClick(went.listView, null, 0, 0);
        idle();
        assertEquals("万象城", routeNames().get(1));

        went.onItemClick(went.listView, went.footerView, 2, 0);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return NavigationManager.getInstance().getNaviItems().isEmpty();
            }
        });
    }

    @Test
    public void homeIsSetThroughSearchAndThenNavigatedTo() {
        ActivityController<NaviActivity> nc = Robolectric.buildActivity(NaviActivity.class).setup();
        NaviActivity navi = nc.get();
        navi.onHome(null);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        SetDestActivity search = follow(navi, SetDestActivity.class);
        search.searchInCity("世界之窗");
        idle();
        PoiActivity poi = follow(search, PoiActivity.class);
        poi.onResultItemClicked(0, false);
        nc.newIntent(shadowOf(poi).getNextStartedActivity());
        assertEquals("世界之窗", PreferenceManager.getDefaultSharedPreferences(app).getString("preference_key_go_home_name", null));
        assertEquals("家的地址已设置", ShadowToast.getTextOfLatestToast());

        navi.onHome(null);
        idle();
        assertEquals(BNavigatorActivity.class.getName(), shadowOf(navi).getNextStartedActivity().getComponent().getClassName());
        assertEquals("世界之窗", routeNames().get(1));
    }

    @Test
    public void voiceGoHomeNavigatesOnceNotOnEveryResume() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("preference_key_go_home_name", "世界之窗")
                .putString("preference_key_go_home_addr", "深南大道9037号").putString("preference_key_go_home_lati", "22.537")
                .putString("preference_key_go_home_longi", "113.974").commit();
        Intent voice = new Intent(app, NaviActivity.class).putExtra("go_home", true);
        ActivityController<NaviActivity> nc = Robolectric.buildActivity(NaviActivity.class, voice).setup();
        idle();
        assertEquals(BNavigatorActivity.class.getName(), shadowOf(nc.get()).getNextStartedActivity().getComponent().getClassName());
        nc.pause().resume();
        idle();
        assertEquals(null, shadowOf(nc.get()).getNextStartedActivity());
    }

    @Test
    public void guidanceSimulatesChangesPreferenceAndExitsToTheHomeScreen() {
        RoutePlanActivity rp = Robolectric.buildActivity(RoutePlanActivity.class).setup().get();
        NaviLauncher.startNavigation(rp, new ArrayList<>(Arrays.asList("114.0579", "22.5431", "我的位置", "",
                "113.974", "22.537", "世界之窗", "")), "", true);
        idle();
        ActivityController<BNavigatorActivity> gc = Robolectric.buildActivity(BNavigatorActivity.class,
                shadowOf(rp).getNextStartedActivity()).setup();
        BNavigatorActivity guidance = gc.get();
        assertTrue(BaiduNaviManager.getInstance().isGpsNavi());

        // a touch shows the simulate / preference overlay for about 3.5 s
        guidance.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals(android.view.View.VISIBLE, guidance.mockView.getVisibility());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3500));
        assertEquals(android.view.View.GONE, guidance.mockView.getVisibility());

        guidance.onMock(null);
        idle();
        assertTrue(BNavigatorActivity.mockMode);
        assertTrue(!BaiduNaviManager.getInstance().isGpsNavi());
        // leaving the simulation asks first, then goes back to real guidance
        guidance.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        idle();
        assertTrue(!BNavigatorActivity.mockMode);

        guidance.onPrefer(null);
        Intent toPrefer = shadowOf(guidance).getNextStartedActivity();
        Intent changed = new Intent().putExtra("key_route_plan_mode", 16);
        shadowOf(guidance).receiveResult(toPrefer, Activity.RESULT_OK, changed);
        idle();
        assertEquals(2, BaiduNaviManager.getInstance().getRoute().size());

        BNRouteGuideManager.getInstance().endGuide();
        guidance.onBackPressed();
        assertEquals("com.velmevex.cmfb.dalink.CarActivity",
                shadowOf(guidance).getNextStartedActivity().getComponent().getClassName());
    }
}
