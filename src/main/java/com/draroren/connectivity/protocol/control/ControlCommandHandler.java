package com.draroren.connectivity.protocol.control;

import android.content.res.Configuration;

import com.draroren.connectivity.context.ConnectivityContext;
import com.draroren.connectivity.protocol.notify.HelperFactory;
import com.draroren.connectivity.protocol.notify.HelperType;
import com.draroren.connectivity.protocol.notify.SystemStatusNotifier;

/**
 * Answers the head unit's requests for phone parameters (0x36) and phone status (0x38) with the
 * frame of the same sub-id. Sub-ids without an answer are ignored, and so is every request while
 * the link is not initialised.
 */
public class ControlCommandHandler implements CommandListener2 {

    /**
     * 0 resolution, 1 phone type, 2 model (0x37).
     */
    @Override
    public void onMediaCommand(int type) {
        ConnectivityContext context = ConnectivityContext.getInstance();
        if (context == null) {
            return;
        }
        if (type == 0) {
            context.updateScreenResolution();
        } else if (type == 1) {
            context.resetPhoneParameters();
        } else if (type == 2) {
            context.sendPhoneModel();
        }
    }

    /**
     * 0 orientation (0 portrait, 1 landscape), 2 window status, 6 application type, 7 screen on/off,
     * 9 lock status (0x39).
     */
    @Override
    public void onPhoneCommand(int type) {
        ConnectivityContext context = ConnectivityContext.getInstance();
        if (context == null) {
            return;
        }
        if (type == 0) {
            SystemStatusNotifier helper = (SystemStatusNotifier) HelperFactory
                    .getHelper(HelperType.phoneStatusCtlHelper);
            if (helper != null) {
                int orientation = context.getContext().getResources().getConfiguration().orientation;
                helper.notifyScreenOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0);
            }
        } else if (type == 2) {
            context.sendWindowStatus();
        } else if (type == 6) {
            context.sendApplicationType();
        } else if (type == 7) {
            context.sendScreenState();
        } else if (type == 9) {
            context.sendLockStatus();
        }
    }
}
