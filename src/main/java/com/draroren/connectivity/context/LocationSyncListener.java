/*
 * Turns each location fix into a fix-time message: the fix's timestamp is moved by the default
 * time zone's raw offset and a fixed eight hours, then sent in whole seconds through the system
 * status notifier.
 */
package com.draroren.connectivity.context;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.draroren.connectivity.protocol.notify.HelperFactory;
import com.draroren.connectivity.protocol.notify.HelperType;
import com.draroren.connectivity.protocol.notify.SystemStatusNotifier;

import java.util.TimeZone;

class LocationSyncListener implements LocationListener {
    final ConnectivityContext owner;

    LocationSyncListener(ConnectivityContext owner) {
        this.owner = owner;
    }

    /**
     * Provider and status changes are ignored; only new fixes produce a message.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onLocationChanged(Location location) {
        TimeZone zone = TimeZone.getDefault();

        long ct = location.getTime();

        long offset = zone.getRawOffset();

        // With fix time T and a raw offset of +1 h (3,600,000 ms), ct becomes T - 3,600,000 +
        // 28,800,000 = T + 25,200,000; with a +8 h zone the terms cancel and ct stays T.
        // getRawOffset ignores daylight saving.
        ct = ct - offset + 8 * 60 * 60 * 1000;

        // Notify the fix time
        SystemStatusNotifier helper = (SystemStatusNotifier) HelperFactory
                .getHelper(HelperType.phoneStatusCtlHelper);
        if (helper != null) {
            helper.notifyFixTime((byte) 8, ct / 1000);
        }
    }
}
