package com.velmevex.cmfb.dalink.fragment;

import android.app.Dialog;
import android.view.View;

/**
 * OK handler for the add prompt. It closes the dialog, then starts the package's download at the
 * given position using the package name.
 */
class ConfirmClickListener implements View.OnClickListener {

    private final Dialog dialog;
    private final String title;
    private final String packageName;
    private final int position;
    final PagerFragment owner;

    ConfirmClickListener(PagerFragment fragment, Dialog dlg, String title, String packageName, int index) {
        owner = fragment;
        dialog = dlg;
        this.title = title;
        this.packageName = packageName;
        position = index;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        owner.adapter.startDownload(title, packageName, position);
    }
}
