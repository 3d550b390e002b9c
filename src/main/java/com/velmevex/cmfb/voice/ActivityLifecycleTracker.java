package com.velmevex.cmfb.voice;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the visible activities for MyApp. When one becomes visible, the voice service is told
 * that the activity it launched is up.
 */
class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
	private final MyApp app;

	ActivityLifecycleTracker(MyApp app) {
		this.app = app;
	}

	@Override
	public void onActivityStarted(Activity activity) {
		app.activityCount++;
		if (app.voiceService != null) {
			app.voiceService.onDone();
		}
	}

	@Override
	public void onActivityStopped(Activity activity) {
		app.activityCount--;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
