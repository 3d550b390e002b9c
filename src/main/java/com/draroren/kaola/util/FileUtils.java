/*
 * Small helpers for size text, an app folder on external storage, logging and recursive deletion.
 * log writes only when debugEnabled is true.
 */
package com.draroren.kaola.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.math.BigDecimal;

public class FileUtils {

	public static boolean debugEnabled = false;

	public static String formatSize(long size) {
		BigDecimal sizeBD = new BigDecimal(size);
		// Tries megabytes first and falls back to kilobytes, rounding up to two decimals. For
		// example, 1,572,864 gives 1.5M, while exactly 1,048,576 gives f = 1.0, which is not above
		// 1, so the result is 1024.0K.
		float f = sizeBD.divide(new BigDecimal(1 * 1024 * 1024), 2, BigDecimal.ROUND_UP).floatValue();
		String result;
		if (f > 1) {
			result = f + "M";
		} else {
			f = sizeBD.divide(new BigDecimal(1 * 1024), 2, BigDecimal.ROUND_UP).floatValue();
			result = f + "K";
		}
		return result;
	}

	public static String ensureKaolaDir(Context context) {
		// Builds the path <external storage>/<package>/kaola/ and creates the folder if it is
		// missing. getKaolaDir does the same.
		String dir = "/" + context.getPackageName() + "/kaola/";
		File sharedir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + dir);
		if (!sharedir.exists()) {
			sharedir.mkdirs();
		}
		return sharedir.getAbsolutePath();
	}

	public static void log(String tag, String msg) {

		if (debugEnabled) {
			Log.i(tag, msg);
		}

	}

	public static boolean deleteFile(File dir) {
		// Deletes children depth-first and stops at the first failure, returning false and leaving
		// the rest in place.
		if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteFile(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		return dir.delete();
	}

	public static String getKaolaDir(Context context) {
		String dir = "/" + context.getPackageName() + "/kaola/";
		File sharedir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + dir);
		if (!sharedir.exists()) {
			sharedir.mkdirs();
		}
		return sharedir.getAbsolutePath();
	}

}
