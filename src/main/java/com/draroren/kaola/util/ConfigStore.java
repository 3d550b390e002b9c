/*
 * Saves and reads the device id, the open id and any boolean flags in the private "config"
 * SharedPreferences. Writes use commit, so each save is finished before it returns. Getters fall
 * back to an empty string or false when a key was never saved.
 */
package com.draroren.kaola.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

public class ConfigStore {

	private SharedPreferences preferences;

	private Context context;

	public ConfigStore(Context context) {
		this.preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		this.context = context;
	}

	public void saveDeviceId() {
		// Reads the platform ANDROID_ID instead of taking a value from the caller.
		String deviceid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		preferences.edit().putString("deviceid", deviceid).commit();
		FileUtils.log("setDeviceId:", deviceid);
	}

	public void saveOpenId(String openid) {
		FileUtils.log("setOpenId:", openid);
		preferences.edit().putString("openid", openid).commit();
	}

	public void saveBoolean(String key, boolean bool) {
		preferences.edit().putBoolean(key, bool).commit();
	}

	public String getDeviceId() {
		return preferences.getString("deviceid", "");
	}

	public boolean getBoolean(String key) {
		return preferences.getBoolean(key, false);
	}

	public String getOpenId() {
		return preferences.getString("openid", "");
	}
}
