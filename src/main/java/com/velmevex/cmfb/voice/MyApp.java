/*
 * Application class that holds the voice service callback and an activity counter, and at startup
 * registers two activity lifecycle callbacks, one of which is given this object.
 */
package com.velmevex.cmfb.voice;

import android.app.Application;

import com.draroren.connectivity.protocol.control.TouchEventInjector;

public class MyApp extends Application {
    int activityCount = 0;
    DoneCallback voiceService;

    public void setVoiceService(DoneCallback callback) {
        voiceService = callback;
    }

    public boolean hasActiveActivities() {
        return activityCount > 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
        registerActivityLifecycleCallbacks(new TouchEventInjector());
    }
}
