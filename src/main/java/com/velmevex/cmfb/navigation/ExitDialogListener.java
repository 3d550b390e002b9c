/*
 * Dialog click handler that finishes BNavigatorActivity whichever button was pressed, without
 * dismissing the dialog itself.
 */
package com.velmevex.cmfb.navigation;

import android.content.DialogInterface;

/**
 * 退出对话框点击监听器
 */
class ExitDialogListener implements DialogInterface.OnClickListener {

    final BNavigatorActivity activity;

    ExitDialogListener(BNavigatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
