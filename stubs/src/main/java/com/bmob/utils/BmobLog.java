// Stand-in for the backend SDK's logger (SDK not served).
package com.bmob.utils;

import android.util.Log;

public class BmobLog {
	public static void i(String msg) {
		Log.i("bmob", msg);
	}
}
