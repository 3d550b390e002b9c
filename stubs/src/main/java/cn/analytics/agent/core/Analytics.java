// Stand-in for the analytics SDK (not served): one instance per app key; release ends it.
package cn.analytics.agent.core;

import android.content.Context;

public class Analytics {
	private static Analytics instance;

	public static synchronized Analytics getInstance(Context context, String appKey) {
		if (instance == null) {
			instance = new Analytics();
		}
		return instance;
	}

	public synchronized void release(Context context) {
		instance = null;
	}
}
