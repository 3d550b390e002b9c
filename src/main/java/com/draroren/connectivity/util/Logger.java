package com.draroren.connectivity.util;

import android.util.Log;

public class Logger {

	private static final int DEBUG = Log.DEBUG;
	private static final int INFO = Log.INFO;
	private static final int WARN = Log.WARN;
	private static final int ERROR = Log.ERROR;

	/**
	 * VERBOSE is the lowest Android level, so every method below logs. Raise this value to silence
	 * the levels under it.
	 */
	private static int level = Log.VERBOSE;

	public static void error(String TAG, String msg) {
		if (level <= ERROR) {
			Log.e(TAG, msg);
		}
	}
	
	public static void error(String TAG, String msg, Exception e) {
		if (level <= ERROR) {
			Log.e(TAG, msg, e);
		}
	}

	public static void warn(String TAG, String msg) {
		if (level <= WARN) {
			Log.w(TAG, msg);
		}
	}

	public static void info(String TAG, String msg) {
		if (level <= INFO) {
			Log.i(TAG, msg);
		}
	}

	public static void debug(String TAG, String msg) {
		if (level <= DEBUG) {
			Log.d(TAG, msg);
		}
	}

}
