/*
 * Dialog click handler that leaves mock mode and restarts navigation. Any button triggers it: it
 * dismisses the dialog, clears the shared static mockMode flag, drops the top entry of
 * NaviLauncher's view stack, then calls startNavigation with the back-to-GPS label.
 */
package com.velmevex.cmfb.navigation;

import android.content.DialogInterface;

import com.velmevex.cmfb.navigation.launch.NaviLauncher;

/**
 * 回到真车对话框点击监听器
 */
class BackToGpsDialogListener implements DialogInterface.OnClickListener {

    final BNavigatorActivity activity;

    BackToGpsDialogListener(BNavigatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        BNavigatorActivity.mockMode = false;
        // The isEmpty guard keeps pop from throwing when the view stack is already empty.
        if (!NaviLauncher.viewStack.isEmpty()) {
            NaviLauncher.viewStack.pop();
        }
        NaviLauncher.startNavigation(activity, null, activity.getResources().getString(StringIds.navi_back2gps), true);
    }
}
