/*
 * Saves the tapped choice of a settings dialog to the default shared preferences under navi_key,
 * then closes the dialog.
 */
package com.velmevex.cmfb.navigation;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

/**
 * 设置对话框点击监听器，保存所选项
 */
class SettingDialogClickListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    SettingDialogClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes mapPackages, so the dialog items must be listed in the same order; apply
        // writes to disk asynchronously.
        PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit()
                .putString("navi_key", activity.mapPackages.get(which)).apply();
        dialog.dismiss();
    }
}
