/*
 * Receives the navigation SDK's route planning result for a launch started by
 * NaviLauncher.startNavigation. Both outcomes dismiss the shared progress dialog, so it must have
 * been shown first. On success it opens BNavigatorActivity; on failure it clears mock mode and
 * tells the newest navigator activity on activityStack, if there is one.
 */
package com.velmevex.cmfb.navigation.launch;

import android.app.Activity;
import android.content.Intent;

import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.velmevex.cmfb.navigation.BNavigatorActivity;

class RoutePlanCallback implements BaiduNaviManager.RoutePlanListener {

    private final Activity activity;

    RoutePlanCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onJumpToNavigator() {
        NaviLauncher.progressDialog.dismiss();
        Intent intent = new Intent(activity, BNavigatorActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onRoutePlanFailed() {
        NaviLauncher.progressDialog.dismiss();
        BNavigatorActivity.mockMode = false;
        if (!NaviLauncher.activityStack.isEmpty()) {
            NaviLauncher.activityStack.peek().showRouteFailed();
        }
    }
}
