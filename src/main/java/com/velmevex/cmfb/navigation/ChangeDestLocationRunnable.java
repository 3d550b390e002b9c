/*
 * Delivers a successful location fix back to the screen that started ChangeDestActivity. It keeps
 * the fix and its address and coordinates. When run, and only if the locate dialog is still
 * showing, it dismisses the dialog and saves the fix through NavigationManager. It then returns
 * the values as string extras with RESULT_OK and finishes the activity.
 */
package com.velmevex.cmfb.navigation;

import android.app.Activity;
import android.content.Intent;

import com.baidu.location.BDLocation;
import com.draroren.navigation.NavigationManager;

/**
 * 定位成功后处理Task
 */
class ChangeDestLocationRunnable implements Runnable {

    final ChangeDestActivity activity;
    private final BDLocation location;
    private final String address;
    private final double latitude;
    private final double longitude;

    ChangeDestLocationRunnable(ChangeDestActivity activity, BDLocation bdLocation, String locationAddress,
                               double locationLatitude, double locationLongitude) {
        this.activity = activity;
        this.location = bdLocation;
        this.address = locationAddress;
        this.latitude = locationLatitude;
        this.longitude = locationLongitude;
    }

    @Override
    public void run() {
        // If the dialog is no longer showing, the fix is dropped: nothing is saved, no result is
        // set and the activity stays open.
        if (activity.locateDialog.isShowing()) {
            activity.locateDialog.dismiss();
            NavigationManager.getInstance().saveLocation(activity.getApplicationContext(), location);
            Intent intent = new Intent();
            // The name extra carries the start-position label text rather than a city name, while
            // the other extras carry the located address and coordinates.
            intent.putExtra("curr_city_name",
                    activity.getResources().getString(StringIds.routeplan_start_pos));
            intent.putExtra("curr_city_addr", address);
            // Coordinates travel as strings through String.valueOf, e.g. 39.9 becomes "39.9", so
            // the receiver has to parse them back.
            intent.putExtra("curr_city_latitude", String.valueOf(latitude));
            intent.putExtra("curr_city_longitude", String.valueOf(longitude));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
