/*
 * Broadcast receiver that reschedules the activity's resumeTask on the activity handler whenever a
 * broadcast arrives.
 */
package com.velmevex.cmfb.navigation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收到广播后延迟执行恢复任务
 */
class NaviRouteReceiver extends BroadcastReceiver {

    final BNavigatorActivity activity;

    NaviRouteReceiver(BNavigatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //取消已排队的任务，延迟600毫秒重新执行;
        activity.handler.removeCallbacks(activity.resumeTask);
        // Because any pending run is cancelled first, a burst of broadcasts less than 600 ms apart
        // runs resumeTask only once, 600 ms after the last one.
        activity.handler.postDelayed(activity.resumeTask, 600);
    }
}
