/*
 * Click handler that only dismisses the activity's confirmDialog and leaves all other activity
 * state untouched.
 */
package com.velmevex.cmfb.dalink;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
    final CarActivity activity;

    DismissDialogListener(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
    }
}
