/*
 * Shows one shared progress dialog and one reused long toast for the whole app, both held in
 * static fields.
 */
package com.draroren.kaola.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

public class DialogUtils {
	private static ProgressDialog progressDialog;

	public static void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public static void showProgress(Context context, String message) {
		// A dialog that is already showing is left as is and keeps its old message. A null or
		// empty message gets the built-in default text.
		if (progressDialog == null || !progressDialog.isShowing()) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setCancelable(true);
			if (message != null && !"".equals(message)) {
				progressDialog.setMessage(message);
			} else {
				progressDialog.setMessage("请稍等,数据加载中...！");
			}
			progressDialog.show();
			progressDialog.setCanceledOnTouchOutside(true);
		}
	}

	private static Toast toast;

	public static void showToast(Context context, String text) {
		// The toast keeps the context from its first creation. Later calls only change the text,
		// so new messages replace the old one instead of queuing.
		if (toast == null) {
			toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
		} else {
			toast.setText(text);
			toast.setDuration(Toast.LENGTH_LONG);
		}
		toast.show();
	}

}
