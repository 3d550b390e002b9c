package com.velmevex.cmfb.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.favorite.FavoriteManager;
import com.baidu.mapapi.favorite.FavoritePoiInfo;
import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** Jobs 6, 9, 16-18: the map, place details, picking and managing favourites. */
@RunWith(RobolectricTestRunner.class)
public class MapAndFavoritesTest extends NaviTestBase {

    private static FavoritePoiInfo favorite(String name, double lat, double lng) {
        FavoritePoiInfo info = new FavoritePoiInfo().poiName(name).addr("深圳市南山区").pt(new LatLng(lat, lng)).uid("sz024");
        FavoriteManager.getInstance().add(info);
        return info;
    }

    @Test
    public void longPressOnTheMapNamesThePlaceAndItsDetailsCallShareAndFavourite() throws Exception {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.onMap(null);
        MapActivity map = follow(menu, MapActivity.class);
        idle();
        assertEquals(22.5431, map.baiduMap.getMapStatus().target.latitude, 1e-9);

        map.baiduMap.performLongClick(new LatLng(22.5422, 114.0561));
        idle();
        assertEquals(1, map.baiduMap.getOverlays().size());
        assertEquals("中石化福田加油站", ((TextView) map.findViewById(R.id.address_title)).getText().toString());

        map.onViewDetail(0);
        final DetailActivity detail = follow(map, DetailActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.pager.getAdapter() != null;
            }
        });
        assertEquals("中石化福田加油站", detail.pageItems.get(0).getTitle());

        detail.pageListener.onCall(0);
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0755-83000001", call.getDataString());

        detail.pageListener.onShare(0);
        idle();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("中石化福田加油站 -- http://127.0.0.1/poi/sz001"));

        detail.pageListener.onFavorite(0);
        assertEquals("中石化福田加油站", FavoriteManager.getInstance().getAllFavPois().get(0).getPoiName());
        detail.pageListener.onFavorite(0);
        assertNull(FavoriteManager.getInstance().getAllFavPois());
    }

    @Test
    public void pickingAFavouriteNavigatesToIt() {
        favorite("世界之窗", 22.537, 113.974);
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        ListView list = (ListView) favorites.findViewById(R.id.favorite_list);
        assertEquals(1, list.getAdapter().getCount());
        favorites.onItemClick(list, null, 0, 0);
        idle();
        assertEquals(BNavigatorActivity.class.getName(),
                shadowOf(favorites).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void managedFavouriteCanBeRemovedAndAddedAgain() {
        FavoritePoiInfo first = favorite("世界之窗", 22.537, 113.974);
        FavoriteManagerActivity manager = Robolectric.buildActivity(FavoriteManagerActivity.class).setup().get();
        ListView list = (ListView) manager.findViewById(R.id.favorite_list);
        // home, company (not set), then the SDK favourites
        assertEquals(3, list.getAdapter().getCount());
        manager.onItemClick(list, null, 2, 0);
        FavoriteManagerMapActivity onMap = follow(manager, FavoriteManagerMapActivity.class);
        assertEquals("世界之窗", ((TextView) onMap.findViewById(R.id.address_title)).getText().toString());
        assertTrue(onMap.findViewById(R.id.address_title).isShown());
        assertFalse(onMap.findViewById(R.id.locate_text).isShown());
        Button left = (Button) onMap.findViewById(R.id.left_btn);
        assertEquals("取消收藏", left.getText().toString());

        left.performClick();
        assertNull(FavoriteManager.getInstance().getAllFavPois());
        assertEquals("收藏", left.getText().toString());
        left.performClick();
        FavoritePoiInfo again = FavoriteManager.getInstance().getAllFavPois().get(0);
        assertEquals("世界之窗", again.getPoiName());
        assertTrue(!again.getID().equals(first.getID()));
        left.performClick();
        assertNull(FavoriteManager.getInstance().getAllFavPois());
    }

    @Test
    public void companyIsChangedFromItsMapThroughSearch() {
        FavoriteManagerActivity manager = Robolectric.buildActivity(FavoriteManagerActivity.class).setup().get();
        ListView list = (ListView) manager.findViewById(R.id.favorite_list);
        manager.onItemClick(list, null, 1, 1);
        org.robolectric.android.controller.ActivityController<FavoriteManagerMapActivity> mc =
                Robolectric.buildActivity(FavoriteManagerMapActivity.class, shadowOf(manager).getNextStartedActivity()).setup();
        FavoriteManagerMapActivity onMap = mc.get();
        idle();
        Button left = (Button) onMap.findViewById(R.id.left_btn);
        assertEquals("修改地址", left.getText().toString());
        left.performClick();
        SetDestActivity search = follow(onMap, SetDestActivity.class);
        search.searchInCity("万象城");
        idle();
        PoiActivity poi = follow(search, PoiActivity.class);
        poi.onResultItemClicked(0, false);
        mc.newIntent(shadowOf(poi).getNextStartedActivity());
        assertEquals("万象城", ((TextView) onMap.findViewById(R.id.address_title)).getText().toString());
        assertEquals("22.541", android.preference.PreferenceManager.getDefaultSharedPreferences(app)
                .getString("preference_key_go_company_lati", null));
    }

    @Test
    public void poiResultsShowAsMarkersAndATappedMarkerOpensItsPage() {
        android.content.Intent intent = new android.content.Intent(app, SetDestActivity.class).putExtra("curr_city_name", "深圳");
        SetDestActivity search = start(SetDestActivity.class, intent).get();
        search.searchInCity("加油站");
        idle();
        PoiActivity poi = follow(search, PoiActivity.class);
        poi.onPrefer(null);
        MapActivity map = follow(poi, MapActivity.class);
        idle();
        assertEquals(10, map.baiduMap.getOverlays().size());
        assertTrue(map.baiduMap.performMarkerClick(3));
        assertEquals(3, map.viewPager.getCurrentItem());
        // the tapped place alone is marked then, and its page shows the place
        assertEquals(1, map.baiduMap.getOverlays().size());
        android.view.View page = map.viewPager.getChildAt(0);
        assertTrue(page.findViewById(R.id.address_title).isShown());
        assertFalse(page.findViewById(R.id.locate_text).isShown());
        assertTrue(((TextView) page.findViewById(R.id.address_title)).getText().toString().contains("加油站"));
    }
}
