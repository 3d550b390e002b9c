/*
 * OK handler for the uninstall prompt: it closes the dialog, then starts the system ACTION_DELETE
 * activity for the fixed package named in the URI.
 */
package com.velmevex.cmfb.dalink.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class UninstallClickListener implements View.OnClickListener {

    private final Dialog dialog;
    final PagerFragment owner;

    UninstallClickListener(PagerFragment fragment, Dialog dlg) {
        owner = fragment;
        dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:cn.kuwo.kwmusiccar"));
        owner.startActivity(intent);
    }
}
