package com.velmevex.cmfb.dalink;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;
import android.view.View;

import com.draroren.navigation.NavigationManager;

/**
 * The home screen's set-up, run once its content view is laid out.
 */
final class PostSetupTask implements Runnable {
    final CarActivity activity;
    /** The content view the task was posted to. */
    final View content;

    PostSetupTask(CarActivity activity, View content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        activity.initViews();
        activity.initConnectivity();
        // The link is made after onResume, so the launcher's type is handed to it now.
        if (activity.isResumed) {
            activity.notifyLauncherStarted();
        }
        // Navigation SDK: needs the map SDK set up by initConnectivity.
        NavigationManager.initStorage(activity);
        activity.powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        activity.keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        activity.keyguardLock = activity.keyguardManager.newKeyguardLock(CarActivity.tag);
        activity.saveSystemVolume();
    }
}
