package com.velmevex.cmfb.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.draroren.navigation.NavigationManager;
import com.velmevex.cmfb.navigation.adapter.SearchSuggestAdapter;
import com.velmevex.cmfb.navigation.launch.NaviLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Jobs 1, 4, 5, 22: menu → navigate screen → destination search → POI pages → go → guidance. */
@RunWith(RobolectricTestRunner.class)
public class DestinationSearchTest extends NaviTestBase {

    @Test
    public void menuOpensMapNavigateRouteAndSettings() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.onMap(null);
        assertEquals(MapActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.onRoute(null);
        assertEquals(RoutePlanActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.onSetting(null);
        assertEquals(SettingActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.onNavi(null);
        NaviActivity navi = follow(menu, NaviActivity.class);
        assertEquals("深圳", ((TextView) navi.findViewById(R.id.bar_right_text)).getText().toString());
    }

    @Test
    public void searchFromSuggestionsToPoiPagesToGuidance() throws Exception {
        NaviActivity navi = Robolectric.buildActivity(NaviActivity.class).setup().get();
        navi.onSearch(null);
        final SetDestActivity search = follow(navi, SetDestActivity.class);

        ((EditText) search.findViewById(R.id.search_edit)).setText("加油站");
        idle();
        RecyclerView suggestions = (RecyclerView) search.findViewById(R.id.suggestView);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        SearchSuggestAdapter sug = (SearchSuggestAdapter) suggestions.getAdapter();
        assertEquals("在附近搜索：加油站", sug.getItems().get(0).getText());
        assertEquals("中石化福田加油站", sug.getItems().get(1).getText());
        assertEquals("福田区", sug.getItems().get(1).getDistrict());

        search.findViewById(R.id.bar_right_text).performClick();
        idle();
        PoiActivity poi = follow(search, PoiActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return NavigationManager.getInstance().getNaviHistory().size() == 1;
            }
        });
        assertEquals("加油站", NavigationManager.getInstance().getNaviHistory().get(0).getName());

        // 12 stations in Shenzhen: page 0 has 10 and a load-more row, page 1 the other 2
        assertEquals(11, poi.mAdapter.getItemCount());
        assertEquals("中石化福田加油站", NaviLauncher.routeRecords.peek().get(0).getTitle());
        poi.loadNextPage();
        idle();
        assertEquals(1, poi.mAdapter.getPage());
        assertEquals(2, poi.mAdapter.getItemCount());
        assertEquals("中石油光明加油站", NaviLauncher.routeRecords.peek().get(0).getTitle());
        poi.loadNextPage();
        assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());
        poi.loadPrevPage();
        idle();
        assertEquals(0, poi.mAdapter.getPage());
        // a page turn replaces this screen's page on the shared stacks
        assertEquals(1, NaviLauncher.poiResults.size());
        assertEquals(1, NaviLauncher.routeRecords.size());

        poi.onResultItemClicked(0, true);
        idle();
        BNavigatorActivity guidance = follow(poi, BNavigatorActivity.class);
        assertEquals("导航：我的位置 → 中石化福田加油站", ((TextView) NaviLauncher.viewStack.peek()).getText().toString());
        assertTrue(guidance.findViewById(android.R.id.content) != null);

        BNRouteGuideManager.getInstance().endGuide();
        Intent back = shadowOf(guidance).getNextStartedActivity();
        assertEquals("com.velmevex.cmfb.dalink.CarActivity", back.getComponent().getClassName());
        assertTrue(NaviLauncher.viewStack.isEmpty());
    }

    @Test
    public void nearbyShortcutSearchesAroundTheFixNearestFirst() {
        Intent intent = new Intent(app, SetDestActivity.class).putExtra("curr_city_name", "深圳");
        SetDestActivity search = start(SetDestActivity.class, intent).get();
        search.onHotel(null);
        idle();
        PoiActivity poi = follow(search, PoiActivity.class);
        assertEquals(4, poi.mAdapter.getItemCount());
        assertEquals("深圳福田香格里拉大酒店", NaviLauncher.routeRecords.peek().get(0).getTitle());
        assertEquals("479m", NaviLauncher.routeRecords.peek().get(0).getKeyword());
        assertEquals("罗湖富临大酒店", NaviLauncher.routeRecords.peek().get(1).getTitle());
    }

    @Test
    public void unknownPlaceShowsNotFound() {
        Intent intent = new Intent(app, SetDestActivity.class).putExtra("curr_city_name", "深圳");
        SetDestActivity search = start(SetDestActivity.class, intent).get();
        ((EditText) search.findViewById(R.id.search_edit)).setText("火星基地");
        idle();
        search.onTextClick(null);
        idle();
        assertEquals("没有找到相关地点", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void mapLinkWithoutAPlaceOpensAnEmptyList() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("voice://com.velmevex.cmfb/map"));
        PoiActivity poi = start(PoiActivity.class, intent).get();
        idle();
        assertEquals(0, poi.mAdapter.getItemCount());
    }

    @Test
    public void voiceLinkSearchesThePlaceAndFlipsPagesAndPicksItems() throws Exception {
        Bundle location = new Bundle();
        location.putString("city", "深圳");
        location.putString("poi", "加油站");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("voice://com.velmevex.cmfb/map/poi"))
                .putExtra("operation", "POSITION").putExtra("location", location);
        assertEquals(PoiActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        PoiActivity poi = start(PoiActivity.class, intent).get();
        idle();
        assertEquals(11, poi.mAdapter.getItemCount());
        new VoicePageFlipListener(poi).onNextPage();
        idle();
        assertEquals(1, poi.mAdapter.getPage());
        new VoicePageFlipListener(poi).onPreviousPage();
        idle();
        assertEquals(0, poi.mAdapter.getPage());
        assertEquals(1, NaviLauncher.routeRecords.size());
        new VoiceItemSelectedListener(poi).onItemSelected(2);
        Intent map = shadowOf(poi).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
    }

    @Test
    public void nearbyCategoryTileAndTypedKeywordSearchAroundThePosition() throws Exception {
        Intent more = new Intent(app, NearbySearchMoreActivity.class).putExtra("curr_city_name", "我的位置")
                .putExtra("curr_city_latitude", 22.5431).putExtra("curr_city_longitude", 114.0579);
        NearbySearchMoreActivity categories = start(NearbySearchMoreActivity.class, more).get();
        categories.onResult("银行");
        idle();
        Intent poi = shadowOf(categories).getNextStartedActivity();
        assertEquals("银行", poi.getStringExtra("key_poi_keyword"));
        assertEquals("平安银行总行", NaviLauncher.poiResults.peek().getAllPoi().get(0).name);

        categories.onSearch(null);
        final NearbySearchActivity nearby = follow(categories, NearbySearchActivity.class);
        ((EditText) nearby.findViewById(R.id.search_edit)).setText("医院");
        nearby.onSearch(null);
        idle();
        assertEquals("医院", shadowOf(nearby).getNextStartedActivity().getStringExtra("key_poi_keyword"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return NavigationManager.getInstance().getNaviHistory().size() == 2;
            }
        });
        assertEquals("医院", NavigationManager.getInstance().getNaviHistory().get(0).getName());
    }
}
