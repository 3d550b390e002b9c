/*
 * Forwards configuration-change broadcasts to the owner as an orientation event, but only when the
 * orientation value actually changed.
 */
package com.draroren.connectivity.context;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

class OrientationReceiver extends BroadcastReceiver {
    final ConnectivityContext owner;
    /**
     * Starts at 0 (undefined), so the first broadcast with a defined orientation sends an event,
     * while later configuration changes that keep the same orientation send nothing.
     */
    private int lastOrientation = 0;

    OrientationReceiver(ConnectivityContext owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();

        if (lastOrientation != configuration.orientation) {
            owner.sendOrientationEvent();
        }

        // Updated after the comparison on every broadcast, whether or not an event went out.
        lastOrientation = configuration.orientation;
    }
}
