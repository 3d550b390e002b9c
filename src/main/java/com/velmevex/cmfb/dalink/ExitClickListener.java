/*
 * Exit handler with a fixed order of steps. It restores the foreground app, closes confirmDialog
 * and stops WindowStateService, then turns car mode off through ConnectivityHelper and finishes
 * the activity.
 */
package com.velmevex.cmfb.dalink;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.parkstatehandler.WindowStateService;

final class ExitClickListener implements View.OnClickListener {
    final CarActivity activity;

    ExitClickListener(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.restoreForegroundApp();
        activity.confirmDialog.dismiss();
        activity.stopService(new Intent(activity, WindowStateService.class));
        // Click callbacks run on the main thread, so this pause holds that thread for 250 ms
        // between the service stop and the car mode change.
        SystemClock.sleep(250L);
        ConnectivityHelper.enableCarmode(false);
        activity.finish();
    }
}
