package com.draroren.connectivity.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.draroren.connectivity.HeadUnitLink;
import com.draroren.connectivity.parkstatehandler.WindowStateService;
import com.draroren.connectivity.proxy.IApplicationCtlProxy;
import com.draroren.connectivity.proxy.IMediaRemoteCtlProxy;
import com.draroren.connectivity.proxy.IMusicCtlProxy;
import com.draroren.connectivity.proxy.INaviCtlProxy;
import com.draroren.connectivity.proxy.INewsCtlProxy;
import com.draroren.connectivity.proxy.IRadioCtlProxy;
import com.draroren.connectivity.proxy.IVRCtlProxy;
import com.draroren.connectivity.proxy.IWeatherCtlProxy;
import com.draroren.connectivity.proxy.enums.Action;
import com.draroren.connectivity.proxy.enums.ApplicationType;
import com.draroren.connectivity.proxy.enums.ConnectorType;
import com.draroren.connectivity.proxy.enums.MediaRemoteCtlKey;
import com.draroren.connectivity.proxy.enums.MusicPlayState;
import com.draroren.connectivity.proxy.enums.NetWorkState;
import com.draroren.connectivity.proxy.enums.ProxyType;
import com.draroren.connectivity.proxy.enums.RadioKey;
import com.draroren.connectivity.proxy.enums.TTSPlayState;
import com.velmevex.cmfb.voice.media.MusicController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import headunit.HeadUnitServer;
import headunit.HeadUnitServer.Frame;

/** The car link's jobs, run from ConnectivityHelper as the home screen calls it, against the stand-in head unit. */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityHelperTest {
    private HeadUnitServer unit;

    @Before
    public void connect() throws Exception {
        unit = HeadUnitLink.connect();
    }

    @After
    public void disconnect() {
        HeadUnitLink.disconnect(unit);
    }

    @Test
    public void startSendsConnectBurstAndAnswersParkState() throws Exception {
        assertEquals(ConnectorType.Tcp, ConnectivityHelper.getConnectorType());
        List<String> burst = new ArrayList<String>();
        for (Frame f : unit.received()) {
            if (f.cmd != 0x2E) {
                assertTrue(f.toString(), f.valid);
                burst.add(String.format("%02X/%02X", f.cmd, f.sub()));
            }
        }
        // screen, resolution, phone type, model, orientation, park request, window, lock
        assertEquals("[39/07, 37/00, 37/01, 37/02, 39/00, 3B/00, 39/02, 39/09]", burst.toString());
        assertEquals(Build.MODEL, new String(unit.await(0x37, 0x02, 0).payload, 1, Build.MODEL.length()));
        // the head unit answers the park request with 0x3A, which the phone acks
        assertNotNull(unit.await(0x2E, 0x3A, 3000));
    }

    @Test
    public void eachProxyNotifySendsItsFrame() throws Exception {
        unit.clearReceived();
        ((IApplicationCtlProxy) ConnectivityHelper.getProxy(ProxyType.applicationProxy))
                .notifyApplicationStarted(ApplicationType.Weather);
        ((IMusicCtlProxy) ConnectivityHelper.getProxy(ProxyType.musicCtlProxy))
                .notifyPlaybackStateChanged(MusicPlayState.Pause);
        ((INaviCtlProxy) ConnectivityHelper.getProxy(ProxyType.naviCtlProxy)).notifyTTSPlayState(TTSPlayState.Stop);
        ((INewsCtlProxy) ConnectivityHelper.getProxy(ProxyType.newsCtlProxy)).notifyNetWorkState(NetWorkState.NetOffline);
        ((IWeatherCtlProxy) ConnectivityHelper.getProxy(ProxyType.weatherCtlProxy))
                .notifyNetWorkState(NetWorkState.PeerSrvError);
        ((IRadioCtlProxy) ConnectivityHelper.getProxy(ProxyType.radioCtlProxy)).notifyRadioCtl(RadioKey.SEEKUP, Action.PushShort);
        ((IMediaRemoteCtlProxy) ConnectivityHelper.getProxy(ProxyType.mediaCtlProxy)).onRemoteCtrl(MediaRemoteCtlKey.NEXT);
        ((IVRCtlProxy) ConnectivityHelper.getProxy(ProxyType.vrCtlProxy)).StartVR();

        assertPayload(0x41, -1, 0x60);
        assertPayload(0x39, 0x06, 0x06, 0x01);
        assertPayload(0x3D, 0x01, 0x01, 0x01);
        assertPayload(0x3F, 0x06, 0x06, 0x02);
        assertPayload(0x43, 0x20, 0x20, 0x11);
        assertPayload(0x45, 0x20, 0x20, 0x12);
        assertPayload(0x33, 0x01, 0x01, 10, 0);
        assertPayload(0x35, 0x01, 0x01, 0x11);
        assertPayload(0xA9, 0x00, 0x00, 0x00);
    }

    @Test
    public void musicQueryFromHeadUnitIsAnsweredByTheVoiceService() throws Exception {
        // the home screen binds the voice service, whose music controller registers for head-unit music commands
        Context app = RuntimeEnvironment.getApplication();
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        app.bindService(new Intent("com.velmevex.cmfb.voice.IVoiceManager").setPackage(app.getPackageName()),
                connection, Context.BIND_AUTO_CREATE);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        try {
            unit.clearReceived();
            unit.sendMusicQuery(0);
            assertPayload(0x3D, 0x01, 0x01, 0x02); // nothing played yet: stopped
        } finally {
            app.unbindService(connection);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Field instance = MusicController.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @Test
    public void screenOffIsPushedToHeadUnit() throws Exception {
        unit.clearReceived();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertPayload(0x39, 0x07, 0x07, 0x01);
        assertPayload(0x39, 0x09, 0x09, 0x00);
    }

    @Test
    public void parameterAndStatusRequestsAreAnswered() throws Exception {
        unit.clearReceived();
        unit.requestParameter(1);
        unit.requestStatus(0);
        unit.requestStatus(7);
        assertPayload(0x37, 0x01, 0x01, 0x00);
        assertPayload(0x39, 0x00, 0x00, 0x00);
        assertPayload(0x39, 0x07, 0x07, 0x00);
    }

    @Test
    public void parkStateGatesTheForegroundAppReport() throws Exception {
        ConnectivityHelper.AddTrustPackageName("com.baidu.navi");
        WindowStateService service = Robolectric.setupService(WindowStateService.class);
        unit.clearReceived();
        service.onAccessibilityEvent(windowEvent("com.baidu.navi"));
        assertPayload(0x39, 0x02, 0x02, 0x01);
        assertNull("parked: no trusted-app report", unit.await(0x39, 0x05, 500));

        unit.sendParkState(1);
        assertNotNull(unit.await(0x2E, 0x3A, 3000));
        Thread.sleep(200);
        service.onAccessibilityEvent(windowEvent(RuntimeEnvironment.getApplication().getPackageName()));
        assertPayload(0x39, 0x05, 0x05, 0x00);
    }

    @Test
    public void touchAndKeysFromHeadUnitReachTheResumedActivity() throws Exception {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), Activity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> touches = Collections.synchronizedList(new ArrayList<Integer>());
        View content = new View(activity);
        content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touches.add(event.getActionMasked());
                return true;
            }
        });
        activity.setContentView(content);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        unit.sendTouch(100, 150, 1, 0);
        unit.sendTouch(100, 150, 0, 0);
        assertTrue(HeadUnitLink.idleUntil(() -> touches.size() == 2, 3000));
        assertEquals(Integer.valueOf(MotionEvent.ACTION_DOWN), touches.get(0));
        assertEquals(Integer.valueOf(MotionEvent.ACTION_UP), touches.get(1));

        unit.sendKey(3, 0);
        assertTrue(HeadUnitLink.idleUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.hasCategory(Intent.CATEGORY_HOME);
        }, 3000));
        unit.sendKey(4, 0);
        assertTrue(HeadUnitLink.idleUntil(activity::isFinishing, 3000));
    }

    @Test
    public void stopClosesTheLink() throws Exception {
        ConnectivityHelper.StopConnectivity();
        long end = System.currentTimeMillis() + 3000;
        while (unit.isConnected() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertFalse(unit.isConnected());
        assertNull(ConnectivityContext.getInstance());
        assertNull(ConnectivityHelper.getProxy(ProxyType.musicCtlProxy));
        assertFalse(ConnectivityHelper.StartConnectivity());
    }

    private static AccessibilityEvent windowEvent(String packageName) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(packageName);
        event.setClassName(packageName + ".Main");
        return event;
    }

    /** The head unit gets a valid frame cmd (sub, or any) with exactly this payload within 3 s. */
    private void assertPayload(int cmd, int sub, int... payload) throws Exception {
        byte[] want = new byte[payload.length];
        for (int i = 0; i < payload.length; i++) {
            want[i] = (byte) payload[i];
        }
        List<Frame> seen = new ArrayList<Frame>();
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            seen.clear();
            for (Frame f : unit.received()) {
                if (f.cmd == cmd && (sub < 0 || f.sub() == sub)) {
                    seen.add(f);
                    if (f.valid && Arrays.equals(want, f.payload)) {
                        return;
                    }
                }
            }
        }
        throw new AssertionError(String.format("no %02X/%02X frame %s; got %s", cmd, sub, Arrays.toString(want), seen));
    }
}
