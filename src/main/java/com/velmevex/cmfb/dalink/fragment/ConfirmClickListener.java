package com.velmevex.cmfb.dalink.fragment;

import android.app.Dialog;
import android.view.View;

/**
 * OK handler for the add prompt. It closes the dialog, then starts the package's download at the
 * given position using the apk value.
 */
class ConfirmClickListener implements View.OnClickListener {

    private final Dialog dialog;
    private final String key;
    private final String label;
    private final int position;
    final PagerFragment owner;

    ConfirmClickListener(PagerFragment fragment, Dialog dlg, String packageName, String apk, int index) {
        owner = fragment;
        dialog = dlg;
        key = packageName;
        label = apk;
        position = index;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        owner.adapter.startDownload(key, label, position);
    }
}
