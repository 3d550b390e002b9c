package com.velmevex.cmfb.voice;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.draroren.connectivity.context.ConnectivityContext;
import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.proxy.enums.VoiceRecgCtlCommand;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUnderstander;
import com.velmevex.cmfb.dalink.CarActivity;
import com.velmevex.cmfb.dalink.LogoActivity;
import com.velmevex.cmfb.dalink.R;
import com.velmevex.cmfb.dalink.adapter.AppListAdapter;
import com.velmevex.cmfb.voice.media.MusicController;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the program as the launcher does (LogoActivity, then the home screen, which binds the
 * voice service by its action) and drives a session the way the home screen's voice button and
 * the headset do (voice recognition reported on).
 */
public abstract class VoiceTestBase {
    protected Application app;
    protected ActivityController<CarActivity> home;
    protected IVoiceManager voice;
    protected VoiceManagerService service;

    @Before
    public void startTheHomeScreen() throws Exception {
        resetStatics();
        CarActivity.pagerApps = null;
        CarActivity.otherApps = null;
        AppListAdapter.badgeVisible = false;
        app = RuntimeEnvironment.getApplication();
        ActivityController<LogoActivity> logo = Robolectric.buildActivity(LogoActivity.class).setup();
        home = Robolectric.buildActivity(CarActivity.class, shadowOf(logo.get()).getNextStartedActivity()).setup();
        logo.pause().stop().destroy();
        for (int i = 0; i < 100 && voice == null; i++) {
            idle();
            Thread.sleep(50);
            voice = ReflectionHelpers.getField(home.get(), "voiceManager");
        }
        service = (VoiceManagerService) ((MyApp) app).voiceService;
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the start opened is not under test here
        }
    }

    @After
    public void resetSingletons() throws Exception {
        home.pause().stop().destroy();
        if (((MyApp) app).voiceService != null) {
            service.onDestroy();
        }
        ConnectivityHelper.StopConnectivity();
        resetStatics();
    }

    /** The car link and the music controller live per process; each test has a new application. */
    private static void resetStatics() throws Exception {
        ConnectivityContext.release();
        // AppInitializer lives per process and copies city.db once; each test has a new application
        ReflectionHelpers.setStaticField(com.velmevex.cmfb.weather.AppInitializer.class, "instance", null);
        Field instance = MusicController.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        VoiceManagerService.waitingForSession = false;
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** The home screen's voice button, then the headset's voice recognition: returns the dialog's intent. */
    protected Intent pressVoiceKey() {
        home.get().findViewById(R.id.a1).performClick();
        idle();
        service.VRStateChangedNotify(VoiceRecgCtlCommand.On, true);
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** One spoken command in a new session: returns the screen it opened. */
    protected Intent command(String text, String service, String operation, String slots) {
        pressVoiceKey();
        return say(text, service, operation, slots);
    }

    /** What the user says, given as the understanding result: returns the screen it opened. */
    protected Intent say(String text, String service, String operation, String slots) {
        SpeechUnderstander.say("{\"rc\":0,\"text\":\"" + text + "\",\"service\":\"" + service + "\""
                + (operation != null ? ",\"operation\":\"" + operation + "\"" : "")
                + ",\"semantic\":{\"slots\":" + slots + "}}");
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    protected static String lastSpoken() {
        idleFor(10000);
        List<String> spoken = SpeechSynthesizer.getSpokenTexts();
        return spoken.isEmpty() ? null : spoken.get(spoken.size() - 1);
    }
}
