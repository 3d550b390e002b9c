/*
 * Handles the network dialog's settings button by opening a network settings screen, trying each
 * fallback in turn.
 */
package com.draroren.activity;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

class NetBaseActivitySettingsListener implements DialogInterface.OnClickListener {
	final NetBaseActivity activity;
	NetBaseActivitySettingsListener(NetBaseActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			// 跳转到移动网络设置界面
			Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
			// This explicit component names the phone app's mobile network screen; if the device
			// lacks it, startActivity throws and the catch tries Wi-Fi settings instead.
			ComponentName cn = new ComponentName("com.android.phone",
					"com.android.phone.MobileNetworkSettings");
			intent.setComponent(cn);
			activity.startActivity(intent);
		} catch (Exception e) {
			try {
				activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
			} catch (Exception e2) {
				// Reached only when neither settings screen could be started.
				Toast.makeText(activity, "未能找到相关界面，请自行开启网络！",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
