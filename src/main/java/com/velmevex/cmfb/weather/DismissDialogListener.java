/*
 * Implements the dialog dismiss callback: whenever the attached dialog is dismissed, it calls
 * stop() on the owning activity's shared locationClient field.
 */
package com.velmevex.cmfb.weather;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnDismissListener {
    final CitySelectActivity activity;

    DismissDialogListener(CitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.locationClient.stop();
    }
}
