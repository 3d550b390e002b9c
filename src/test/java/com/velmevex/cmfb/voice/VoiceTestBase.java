package com.velmevex.cmfb.voice;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.proxy.enums.VoiceRecgCtlCommand;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUnderstander;
import com.velmevex.cmfb.voice.media.MusicController;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Binds the voice service the way the home screen does (action plus own package) and drives a
 * session the way the head unit's voice key does (the headset reports voice recognition on).
 */
public abstract class VoiceTestBase {
    protected Application app;
    protected IVoiceManager voice;
    protected VoiceManagerService service;

    @Before
    public void bindAsTheHomeScreenDoes() {
        app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(IVoiceManager.class.getName());
        intent.setPackage(app.getPackageName());
        app.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                voice = IVoiceManager.Stub.asInterface(binder);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        idle();
        service = (VoiceManagerService) ((MyApp) app).voiceService;
    }

    @After
    public void resetSingletons() throws Exception {
        service.onDestroy();
        ConnectivityHelper.StopConnectivity();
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

    /** The home screen is showing, then the voice key is pressed: returns the dialog's intent. */
    protected Intent pressVoiceKey() {
        Robolectric.buildActivity(Activity.class).setup();
        service.VRStateChangedNotify(VoiceRecgCtlCommand.On, true);
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** One spoken command, given as the understanding result: returns the screen it opened. */
    protected Intent command(String text, String service, String operation, String slots) {
        pressVoiceKey();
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
