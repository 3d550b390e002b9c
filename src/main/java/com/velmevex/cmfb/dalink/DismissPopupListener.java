/*
 * Click handler that only dismisses alertDialog. Unlike ActionClickListener, it ignores alertType
 * after dismissing.
 */
package com.velmevex.cmfb.dalink;

import android.view.View;

final class DismissPopupListener implements View.OnClickListener {
    final CarActivity activity;

    DismissPopupListener(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
    }
}
