/*
 * OK handler for the cancel-download prompt: it closes the shared dialog, then asks the owner's
 * adapter to cancel the download for the stored package name at the stored list position.
 */
package com.velmevex.cmfb.dalink.fragment;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {

    private final Dialog dialog;
    private final String key;
    private final int position;
    final PagerFragment owner;

    CancelClickListener(PagerFragment fragment, Dialog dlg, String packageName, int index) {
        owner = fragment;
        dialog = dlg;
        key = packageName;
        position = index;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        owner.adapter.cancelDownload(key, position);
    }
}
