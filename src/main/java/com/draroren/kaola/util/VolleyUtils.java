/*
 * Holds one app-wide Volley queue. initRequestQueue must run before getRequestQueue, which
 * otherwise throws IllegalStateException, and a second init replaces the queue.
 */
package com.draroren.kaola.util;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleyUtils {

	private static RequestQueue requestQueue;

	public static RequestQueue getRequestQueue() {
		if (requestQueue != null) {
			return requestQueue;
		} else {
			throw new IllegalStateException("Not initialized");
		}
	}

	public static void initRequestQueue(Context context) {
		requestQueue = Volley.newRequestQueue(context);
	}
}
