// Stand-in for the backend SDK's device/id helper, under its shrunk name (SDK not served):
// s = device id, S = serial number, cd = current time, cc = a new unique server file name.
package com.bmob.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

public class This {
	public static String s(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	public static String S(boolean hardware) {
		return Build.SERIAL == null ? "" : Build.SERIAL;
	}

	public static long cd() {
		return System.currentTimeMillis();
	}

	public static String cc() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
