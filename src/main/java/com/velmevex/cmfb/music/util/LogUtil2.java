package com.velmevex.cmfb.music.util;

import android.util.Log;

/**
 * Static helpers that write debug-level messages to the Android log.
 */
public class LogUtil2 {

	/**
	 * Used for misc debug info logging.
	 */
	public static void logDebug(String msg){ 
		{ 
			// Every logDebug message goes out under this one fixed tag.
			Log.d("HaseMusic", msg); 
		} 
	}
	
	/**
	 * Logs a debug message with the given tag.
	 */
	public static void logWithTag(String tag, String msg){ 
		Log.d(tag, msg); 
	}
	
}
