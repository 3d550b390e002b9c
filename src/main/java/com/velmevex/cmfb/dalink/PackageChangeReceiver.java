/*
 * Stores a package broadcast on the activity: the package name (the scheme-specific part, e.g.
 * com.example.app from package:com.example.app) and the action. A resumed activity handles the
 * event at once. Otherwise pendingPackageEvent is set and the stored values wait.
 */
package com.velmevex.cmfb.dalink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PackageChangeReceiver extends BroadcastReceiver {
    final CarActivity activity;

    PackageChangeReceiver(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.pendingPackage = intent.getData().getSchemeSpecificPart();
        activity.pendingAction = intent.getAction();
        if (activity.isResumed) {
            activity.handlePackageEvent(activity.pendingAction, activity.pendingPackage);
        } else {
            activity.pendingPackageEvent = true;
        }
    }
}
