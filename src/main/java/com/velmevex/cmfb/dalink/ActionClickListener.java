/*
 * Handles the positive button of the activity's alert dialog: it dismisses alertDialog first, then
 * runs one follow-up action chosen by the activity's alertType code.
 */
package com.velmevex.cmfb.dalink;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final CarActivity activity;

    ActionClickListener(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
        // Codes 0 and 2 both call openBluetoothSettings, 3 and 4 call toggleBluetooth, and 5 and 7
        // call openScreenProjection. Code 6 and any other value only close the dialog.
        switch (activity.alertType) {
            case 0:
                activity.openBluetoothSettings();
                break;
            case 1:
                // Code 1 retries connectingAddress and passes true, where automatic connects pass
                // false.
                activity.connectBluetooth(activity.connectingAddress, true);
                break;
            case 2:
                activity.openBluetoothSettings();
                break;
            case 3:
                activity.toggleBluetooth();
                break;
            case 4:
                activity.toggleBluetooth();
                break;
            case 5:
                activity.openScreenProjection();
                break;
            case 7:
                activity.openScreenProjection();
                break;
            default:
                break;
        }
    }
}
