/*
 * Turns screen-on, screen-off and user-present broadcasts into status messages for the peer
 * through the owner's send methods and the system status notifier. Screen on is reported as 0 and
 * screen off as 1, matching sendScreenState. Each branch calls sendLockStatus, so every handled
 * broadcast blocks the receiving thread for the 200 ms wait in getLockStatus.
 */
package com.draroren.connectivity.context;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draroren.connectivity.protocol.notify.HelperFactory;
import com.draroren.connectivity.protocol.notify.HelperType;
import com.draroren.connectivity.protocol.notify.SystemStatusNotifier;
import com.draroren.connectivity.util.Logger;

class ScreenStateReceiver extends BroadcastReceiver {
    final ConnectivityContext owner;

    ScreenStateReceiver(ConnectivityContext owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info(ConnectivityContext.TAG, "ScreenReceiver.Action = " + intent.getAction());

        // Screen on first refreshes the whole phone profile: resolution, phone type, model, a
        // park-state request and lock status. The on flag goes out last.
        if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            owner.updateScreenResolution();

            owner.resetPhoneParameters();

            owner.sendPhoneModel();

            // get park state if necessary
            owner.notifyParkState();

            // Send screen flag according to the lock condition
            owner.sendLockStatus();

            SystemStatusNotifier helper = (SystemStatusNotifier) HelperFactory
                    .getHelper(HelperType.phoneStatusCtlHelper);

            if (helper != null) {
                helper.notifyScreenOnOff(0);
            }
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            // Screen off sends the off flag before the lock status and its 200 ms wait, so the
            // flag is not held back.
            SystemStatusNotifier helper = (SystemStatusNotifier) HelperFactory
                    .getHelper(HelperType.phoneStatusCtlHelper);

            if (helper != null) {
                helper.notifyScreenOnOff(1);
            }

            // Send screen flag according to the lock condition
            owner.sendLockStatus();
        } else if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
            // User present, sent after the user unlocks, only refreshes the lock status.
            owner.sendLockStatus();
        }
    }
}
