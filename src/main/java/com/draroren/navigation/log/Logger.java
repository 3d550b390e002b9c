/*
 * Sends error messages to the Android log whenever the fixed level allows, which VERBOSE always
 * does.
 */
package com.draroren.navigation.log;

import android.util.Log;

public class Logger {
	private static int level = Log.VERBOSE;
	
	public static void error(String tag, String message) {
		if (level <= Log.ERROR) {
			Log.e(tag, message);
		}
	}
}
