/*
 * Reacts to changes of the auto-rotate setting it is registered for in ConnectivityContext by
 * sending the same command as sendOrientationEvent and then handing the display's real size to the
 * owner's touch injector.
 */
package com.draroren.connectivity.context;

import android.database.ContentObserver;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.draroren.connectivity.protocol.control.ControlCommandHandler;

class DisplayObserver extends ContentObserver {
    final ConnectivityContext owner;

    DisplayObserver(ConnectivityContext owner, Handler hd) {
        super(hd);
        this.owner = owner;
    }

    @Override
    public void onChange(boolean selfChange) {
        ControlCommandHandler helper = new ControlCommandHandler();
        helper.onPhoneCommand(0);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        owner.display.getRealMetrics(displayMetrics);

        int sw = displayMetrics.widthPixels;
        int sh = displayMetrics.heightPixels;

        try {
            // Height goes first and width second; any exception here, a null injector included, is
            // swallowed so the callback never throws.
            owner.displayNotifier.setScreenSize(sh, sw);
        } catch (Exception ex) {
        }
    }
}
