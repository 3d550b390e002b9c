/*
 * Shows a warning dialog whenever the device has no network connection while this activity is
 * alive. onCreate builds one dialog and registers a connectivity-change receiver. That receiver
 * and onResume both show the dialog only when NetworkUtils reports no connection and the dialog is
 * not already showing, so repeated checks never stack dialogs. onDestroy unregisters the receiver.
 */
package com.draroren.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.draroren.util.NetworkUtils;
import com.velmevex.cmfb.resources.StringResources;

public class NetBaseActivity extends AnalyticsActivity {
	private BroadcastReceiver networkReceiver;
	/**
	 * Package-private so the receiver class in this package can check and show it.
	 */
	AlertDialog networkDialog;

	private void createNetworkDialog() {
		networkDialog = new AlertDialog.Builder(this)
				.setIconAttribute(android.R.attr.alertDialogIcon)
				.setMessage(StringResources.hint_network_error)
				.setPositiveButton(android.R.string.cancel, new NetBaseActivityCancelListener(this))
				.setNegativeButton(StringResources.hint_network_setting, new NetBaseActivitySettingsListener(this))
				.create();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		createNetworkDialog();
		networkReceiver = new NetBaseActivityReceiver(this);
		registerReceiver(networkReceiver, new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(networkReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!NetworkUtils.isNetworkConnected(this) && !networkDialog.isShowing()) {
			networkDialog.show();
		}
	}
}
