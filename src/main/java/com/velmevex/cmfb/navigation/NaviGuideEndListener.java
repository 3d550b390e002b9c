/*
 * Reacts when the navigation SDK reports that guidance has ended. It first drops the top
 * view-stack entry, then branches on NaviLauncher's activity stack. If the stack is empty,
 * guidance is torn down. If the top activity is not resumed, pendingStart is set on the activity.
 * Otherwise, mock mode is left by restarting navigation from the top activity, and real guidance
 * ends with launchCarActivity.
 */
package com.velmevex.cmfb.navigation;

import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.velmevex.cmfb.navigation.launch.NaviLauncher;

/**
 * 模拟导航/导航结束监听器
 */
class NaviGuideEndListener implements BNRouteGuideManager.OnNavigationListener {

    final BNavigatorActivity activity;

    NaviGuideEndListener(BNavigatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNaviGuideEnd() {
        if (!NaviLauncher.viewStack.isEmpty()) {
            NaviLauncher.viewStack.pop();
        }
        if (!NaviLauncher.activityStack.isEmpty()) {
            if (NaviLauncher.activityStack.peek().isActivityResumed()) {
                // A mock run that ends switches back to real GPS guidance, with the same
                // back-to-GPS label that BackToGpsDialogListener uses; routeFailed is set on the
                // activity first.
                if (BNavigatorActivity.mockMode) {
                    BNavigatorActivity.mockMode = false;
                    activity.routeFailed = true;
                    NaviLauncher.startNavigation(NaviLauncher.activityStack.peek(), null,
                            NaviLauncher.activityStack.peek().getResources().getString(StringIds.navi_back2gps), true);
                } else {
                    activity.launchCarActivity();
                }
            } else {
                activity.pendingStart = true;
            }
        } else {
            NaviLauncher.destroyGuide();
        }
    }

    @Override
    public void notifyOtherAction(int actionType, int arg1, int arg2, Object obj) {

    }
}
