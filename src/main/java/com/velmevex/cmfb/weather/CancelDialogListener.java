/*
 * Implements the dialog cancel callback: when the dialog it is attached to is cancelled, it calls
 * stop() on the owning activity's shared locationClient field.
 */
package com.velmevex.cmfb.weather;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnCancelListener {
    final CitySelectActivity activity;

    CancelDialogListener(CitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.locationClient.stop();
    }
}
