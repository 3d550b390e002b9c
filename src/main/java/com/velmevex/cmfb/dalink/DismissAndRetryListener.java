/*
 * Click handler for confirmDialog that dismisses the dialog and then calls openBluetoothSettings
 * on the activity. No connection is attempted here.
 */
package com.velmevex.cmfb.dalink;

import android.view.View;

final class DismissAndRetryListener implements View.OnClickListener {
    final CarActivity activity;

    DismissAndRetryListener(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
        activity.openBluetoothSettings();
    }
}
