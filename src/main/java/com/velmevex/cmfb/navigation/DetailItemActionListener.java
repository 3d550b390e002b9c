/*
 * Turns the detail page buttons into actions on the place shown at the given page: a share URL
 * lookup, a nearby search, a phone call, closing the screen, toggling a map favorite, and starting
 * route navigation. Coordinates are kept as strings in each PlaceItem, with status holding
 * latitude and size holding longitude. They are parsed with Double.parseDouble wherever a number
 * is needed. A favorite change updates the item, rebinds the page view at the same index in
 * activity.pageViews, and shows a toast.
 */
package com.velmevex.cmfb.navigation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.baidu.mapapi.favorite.FavoriteManager;
import com.baidu.mapapi.favorite.FavoritePoiInfo;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.share.PoiDetailShareURLOption;
import com.baidu.mapapi.search.share.ShareUrlSearch;
import com.draroren.navigation.log.Logger;
import com.velmevex.cmfb.navigation.model.PlaceItem;
import com.velmevex.cmfb.navigation.launch.NaviLauncher;
import com.velmevex.cmfb.navigation.view.ActivityDetailItemLayout;
import com.velmevex.cmfb.navigation.view.DetailItemListener;

import java.util.ArrayList;

/**
 * Handles the action buttons on a detail page. Each callback gets the page index and reads
 * activity.pageItems at that index, so page must be in range.
 */
class DetailItemActionListener
    implements DetailItemListener {

    final DetailActivity activity;

    DetailItemActionListener(final DetailActivity activity) {
        super();
        this.activity = activity;
    }

    // 分享
    @Override
    public void onShare(final int page) {
        // The share search is created on first use and kept on the activity, so one instance
        // serves every page.
        if (activity.shareSearch == null) {
            activity.shareSearch = ShareUrlSearch.newInstance();
        }
        // A new listener carrying this page index is set on each call, so the shared text names
        // the place that was shared.
        activity.shareSearch.setOnGetShareUrlResultListener(new ShareResultListener(this, page));

        // The item's label is sent as the POI uid.
        activity.shareSearch.requestPoiDetailShareUrl(new PoiDetailShareURLOption().poiUid(activity.pageItems.get(page).getLabel()));
    }

    // 搜索
    @Override
    public void onSearch(final int page) {
        Intent localIntent = new Intent(activity, NearbySearchMoreActivity.class);
        localIntent.putExtra("curr_city_name", activity.pageItems.get(page).getTitle());
        // Double.parseDouble throws NumberFormatException if status or size is empty or not
        // numeric, and the same holds in onFavorite.
        localIntent.putExtra("curr_city_latitude", Double.parseDouble(activity.pageItems.get(page).getStatus()));
        localIntent.putExtra("curr_city_longitude", Double.parseDouble(activity.pageItems.get(page).getSize()));
        activity.startActivity(localIntent);
    }

    // 电话
    @Override
    public void onCall(final int page) {
        // Parentheses are removed before the number becomes a tel: URI. For example,
        // "(010)12345678" becomes "01012345678".
        String phoneNumber = activity.pageItems.get(page).getPath().replace("(", "").replace(")", "");    // 获取电话号码
        Logger.error("", "phoneNumber: " + phoneNumber);
        // ACTION_CALL dials without a confirmation screen and needs the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        activity.startActivity(intent);
    }

    // 返回
    @Override
    public void onBack(final int page) {
        activity.finish();
    }

    // 收藏
    @Override
    public void onFavorite(final int page) {
        PlaceItem place = activity.pageItems.get(page);
        // Selected means the place is already a favorite, and note holds the favorite ID that
        // deleteFavPoi needs.
        if (place.isSelected()) {
            // 删除收藏
            FavoriteManager.getInstance().deleteFavPoi(place.getNote());
            place.setSelected(false);
            // The cast assumes every page view is an ActivityDetailItemLayout, which
            // DetailLoadTask guarantees by inflating only that layout.
            ActivityDetailItemLayout currItem = (ActivityDetailItemLayout) activity.pageViews.get(page);
            currItem.bindItem(place);
            Toast.makeText(activity, StringIds.favorite_cancel, Toast.LENGTH_SHORT).show();
        } else {
            // 添加收藏
            FavoritePoiInfo obj = new FavoritePoiInfo();
            obj.poiName(place.getTitle()).addr(place.getSubtitle()).pt(new LatLng(Double.parseDouble(place.getStatus()), Double.parseDouble(place.getSize()))).uid(place.getLabel());
            FavoriteManager.getInstance().add(obj);
            // The ID is read from obj after add() and stored in note, so a later tap can delete
            // this exact favorite.
            place.setNote(obj.getID());
            place.setSelected(true);
            ActivityDetailItemLayout currItem = (ActivityDetailItemLayout) activity.pageViews.get(page);
            currItem.bindItem(place);
            Toast.makeText(activity, StringIds.favorite_ok, Toast.LENGTH_SHORT).show();
        }
    }

    // 路线
    @Override
    public void onGo(final int page) {
        // NaviLauncher gets eight strings: the start point and then the end point. Each point is
        // given as longitude, latitude, name and a fourth string, which is empty for the start and
        // the subtitle for the end.
        ArrayList<String> list = new ArrayList();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        // The start comes from the current city position saved in the default preferences. Missing
        // keys yield empty strings.
        list.add(preferences.getString("curr_city_longitude", ""));
        list.add(preferences.getString("curr_city_latitude", ""));
        list.add(activity.getString(StringIds.routeplan_start_pos));
        list.add("");

        // Size comes before status so that longitude stays first, in the same order as the start
        // entries.
        list.add(activity.pageItems.get(page).getSize());
        list.add(activity.pageItems.get(page).getStatus());
        list.add(activity.pageItems.get(page).getTitle());
        list.add(activity.pageItems.get(page).getSubtitle());

        NaviLauncher.startNavigation(activity, list, activity.getResources().getString(StringIds.navi_gps), true);
    }
}
