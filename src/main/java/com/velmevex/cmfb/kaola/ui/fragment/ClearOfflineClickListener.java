/*
 * Opens a confirmation dialog when clicked. Its positive button hands off to
 * ConfirmClearOfflineListener, which does the actual clearing, while the negative button only
 * dismisses the dialog.
 */
package com.velmevex.cmfb.kaola.ui.fragment;

import android.app.AlertDialog;
import android.view.View;

class ClearOfflineClickListener implements View.OnClickListener {
   final HomeSettingFragment fragment;
   ClearOfflineClickListener(HomeSettingFragment fragment) {
      this.fragment = fragment;
   }
   @Override
   public void onClick(View v) {
      AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
      builder.setTitle("清空").setMessage("确认清空离线文件")
            .setPositiveButton("确定", new ConfirmClearOfflineListener(this))
            .setNegativeButton("取消", null).show();
   }
}
