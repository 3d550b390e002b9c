/*
 * Tries the actions from a remote query one by one, each as a new-task activity intent, until one
 * starts. The action that starts is saved with saveMiracastSetting, so later launchMiracast calls
 * start it directly, and MiracastLauncher.launched is set. A null list, which the listeners send
 * after a query error, does nothing.
 */
package com.velmevex.cmfb.dalink.c;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

class MiracastLaunchCallback implements ResultCallback {
    private final Activity activity;

    MiracastLaunchCallback(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final List<?> list) {
        if (list != null) {
            final Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // Try each remotely provided action until one can be started
            while (list.size() != 0) {
                final String action = (String) list.get(0);
                list.remove(0);
                try {
                    intent.setAction(action);
                    activity.startActivity(intent);
                    MiracastLauncher.saveMiracastSetting(activity, action);
                    MiracastLauncher.launched = true;
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
