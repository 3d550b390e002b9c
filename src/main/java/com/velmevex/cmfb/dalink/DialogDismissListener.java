package com.velmevex.cmfb.dalink;

import android.content.DialogInterface;
import android.view.View;

/**
 * The confirm dialog closed without its OK: an accessibility prompt is dropped and the dialog gets
 * its cancel button back.
 */
final class DialogDismissListener implements DialogInterface.OnDismissListener {
    final CarActivity activity;

    DialogDismissListener(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.prompting) {
            activity.prompting = false;
            activity.pendingBluetoothPrompt = false;
            activity.confirmDialog.findViewById(R.id.im).setVisibility(View.VISIBLE);
            activity.confirmDialog.findViewById(R.id.in).setVisibility(View.VISIBLE);
        }
    }
}
