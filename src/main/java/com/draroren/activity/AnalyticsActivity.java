package com.draroren.activity;

import android.app.Activity;

/**
 * Base activity of the app's screens. Tracks whether the screen is in the foreground, between
 * onResume and onPause.
 */
public class AnalyticsActivity extends Activity {
	private boolean inForeground;

	public boolean isInForeground() {
		return inForeground;
	}

	@Override
	protected void onResume() {
		super.onResume();
		inForeground = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		inForeground = false;
	}
}
