package com.velmevex.cmfb.weather.util;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Top-bar helper of the weather screens, like aqi.ui.ViewResetHelper: it holds the bar between
 * the layout and style calls, and reset/applyStyle drop that reference.
 */
public class TopBarUtil {
	private static RelativeLayout topBar;

	public static void layoutTopBar(Context context, RelativeLayout bar) {
		topBar = bar;
	}

	public static void bindTopBar(Activity activity, RelativeLayout bar) {
		topBar = bar;
	}

	public static void setup(Context context, RelativeLayout bar) {
		topBar = bar;
	}

	public static void applyStyle() {
		topBar = null;
	}

	public static void reset() {
		topBar = null;
	}
}
