/*
 * Handles clicks on POI markers according to the activity's mapMode. In mode 1 a click either goes
 * back to route planning with the clicked record or opens the POI panel. Modes 3 to 6 start a home
 * or company launch through NaviLauncher.
 */
package com.velmevex.cmfb.navigation;

import android.animation.ValueAnimator;
import android.content.Intent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.velmevex.cmfb.navigation.launch.NaviLauncher;

class PoiClickOverlay extends PoiOverlay {
    final MapActivity activity;

    public PoiClickOverlay(MapActivity act, BaiduMap baiduMap) {
        super(baiduMap);
        activity = act;
    }
    
    @Override
    public boolean onPoiClick(int index) {
        switch (activity.mapMode) {
        case 1: {
            // A routePlanItemIndex of -1 means no route plan item is being picked, so the click
            // opens the panel instead.
            if (activity.routePlanItemIndex != -1) {
                Intent intent = new Intent(activity, RoutePlanActivity.class);
                // SINGLE_TOP with CLEAR_TOP reuses a RoutePlanActivity already in the task and
                // removes the activities above it, instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("key_route_plan_item_index", activity.routePlanItemIndex);
                // index selects from the record list on top of routeRecords. The latitude and
                // longitude extras are taken from the record's getStatus and getSize.
                intent.putExtra("curr_city_name",NaviLauncher.routeRecords.peek().get(index).getTitle());
                intent.putExtra("curr_city_addr",NaviLauncher.routeRecords.peek().get(index).getSubtitle());
                intent.putExtra("curr_city_latitude",NaviLauncher.routeRecords.peek().get(index).getStatus());
                intent.putExtra("curr_city_longitude",NaviLauncher.routeRecords.peek().get(index).getSize());
                activity.startActivity(intent);
            } else {
                // The pager jumps to the page without smooth scrolling, then the panel animates in
                // and the marker is shown.
                activity.viewPager.setCurrentItem(index, false);
                ValueAnimator animator = ValueAnimator.ofFloat(0F, 1.0F);
                animator.addUpdateListener(new PanelAnimationListener(this));
                animator.start();
                activity.showPoiMarker(index);
            }
            break;
        }
        // Modes 3 and 4 launch into NaviActivity, and modes 5 and 6 into
        // FavoriteManagerMapActivity.
        case 3:
            NaviLauncher.launchGoHome(activity, NaviActivity.class, index);
            break;
        case 4:
            NaviLauncher.launchGoCompany(activity, NaviActivity.class, index);
            break;
        case 5:
            NaviLauncher.launchGoHome(activity, FavoriteManagerMapActivity.class, index);
            break;
        case 6:
            NaviLauncher.launchGoCompany(activity, FavoriteManagerMapActivity.class, index);
            break;
        default:
            break;
        }
        // Returns true for every mode, including unmatched ones, so each click is consumed.
        return true;
    }
}
