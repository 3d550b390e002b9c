package com.velmevex.cmfb.weather.util;

import android.util.Log;

/**
 * Log wrappers of the weather screens, under the tag "Weather" unless one is given.
 */
public class Logger {
	private static final String TAG = "Weather";

	public static void log(String msg) {
		Log.d(TAG, msg);
	}

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
