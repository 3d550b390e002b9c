package com.velmevex.cmfb.dalink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.draroren.connectivity.context.ConnectivityContext;
import com.draroren.connectivity.protocol.ProtocolManager;
import com.velmevex.cmfb.dalink.adapter.AppListAdapter;
import com.velmevex.cmfb.dalink.fragment.PagerFragment;
import com.velmevex.cmfb.dalink.model.AppItem;
import com.velmevex.cmfb.voice.IVoiceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import headunit.HeadUnitServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The home screen's jobs, each started as the program starts it: launcher → LogoActivity → CarActivity. */
@RunWith(RobolectricTestRunner.class)
public class CarActivityTest {
    static ActivityController<CarActivity> controller;

    /** Launches the MAIN/LAUNCHER activity, follows it to the home screen and waits for the pages. */
    static CarActivity startHome() throws InterruptedException {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        Intent next = shadowOf(logo).getNextStartedActivity();
        controller = Robolectric.buildActivity(CarActivity.class, next).setup();
        CarActivity activity = controller.get();
        for (int i = 0; i < 100 && (activity.pagerAdapter == null || activity.pagerAdapter.getCount() == 0); i++) {
            idle();
            Thread.sleep(50);
        }
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static View tile(CarActivity activity, int page, int position) {
        RecyclerView list = ((PagerFragment) activity.pagerAdapter.getFragments().get(page)).getView().findViewById(R.id.n5);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.a0);
    }

    static List<String> names(List<AppItem> items) {
        List<String> names = new ArrayList<>();
        for (AppItem item : items) {
            names.add(item.getName());
        }
        return names;
    }

    @Before
    public void resetStatics() {
        // a car link an earlier test left up belongs to an application that no longer runs
        ConnectivityContext.release();
        ProtocolManager.resetInstance();
        CarActivity.pagerApps = null;
        // AppInitializer lives per process and copies city.db once; each test has a new application
        ReflectionHelpers.setStaticField(com.velmevex.cmfb.weather.AppInitializer.class, "instance", null);
        CarActivity.otherApps = null;
        AppListAdapter.badgeVisible = false;
    }

    @After
    public void destroy() {
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    @Test
    public void launcherShowsHomeWithPagesFromTheDatabase() throws Exception {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        assertTrue(logo.isFinishing());
        CarActivity activity = startHome();

        // 8 seeded rows and the "+" make two pages with one dot each
        assertEquals(Arrays.asList("导航", "本地音乐", "考拉FM", "电话", "天气", "酷我音乐", "网易新闻", "淘宝外卖", ""),
                names(CarActivity.pagerApps));
        assertEquals(2, activity.pagerAdapter.getCount());
        assertEquals(2 + 1, activity.pagerIndicator.getChildCount());
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.bh)).getText().toString());
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.bk));
        assertEquals(8, activity.getAppManager().queryPages(false).size());
    }

    @Test
    public void tileTapOpensItsScreenOrWebPage() throws Exception {
        CarActivity activity = startHome();

        tile(activity, 0, 0).performClick();
        assertEquals("com.velmevex.cmfb.navigation.MainActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        tile(activity, 1, 0).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        WebView view = (WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://3g.163.com/", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void longPressEditsRemoveThenRestoreThroughThePlusGrid() throws Exception {
        CarActivity activity = startHome();

        tile(activity, 0, 1).performLongClick();
        idle();
        assertTrue(AppListAdapter.badgeVisible);
        assertFalse(activity.confirmDialog.isShowing());
        assertEquals(View.VISIBLE, ((View) tile(activity, 0, 1).findViewById(R.id.n4)).getVisibility());

        tile(activity, 0, 1).performClick();
        assertEquals("是否从首页移除本地音乐？", ((TextView) activity.confirmDialog.findViewById(R.id.ik)).getText().toString());
        activity.confirmDialog.findViewById(R.id.il).performClick();
        idle();
        assertFalse(names(CarActivity.pagerApps).contains("本地音乐"));
        assertEquals(Arrays.asList("本地音乐"), names(activity.getAppManager().queryPages(true)));

        tile(activity, 0, 1).performLongClick();
        idle();
        // "+" now sits on page 1 after 淘宝外卖
        tile(activity, 1, 1).performClick();
        idle();
        assertTrue(activity.appGridDialog.isShowing());
        GridView grid = (GridView) activity.appGridDialog.findViewById(R.id.dg);
        grid.performItemClick(null, 0, 0);
        idle();
        assertEquals(Arrays.asList("导航", "考拉FM", "电话", "天气", "酷我音乐", "网易新闻", "淘宝外卖", "本地音乐", ""),
                names(CarActivity.pagerApps));
        assertTrue(names(activity.getAppManager().queryPages(false)).contains("本地音乐"));
        assertTrue(activity.getAppManager().queryPages(true).isEmpty());
    }

    /** The unlinked home screen's tests need no head unit listening on the link's port (one an earlier test left). */
    static void requireNoHeadUnit() throws IOException {
        try (Socket probe = new Socket()) {
            probe.connect(new InetSocketAddress("127.0.0.1", HeadUnitServer.configuredPort()), 200);
        } catch (IOException e) {
            return;
        }
        fail("a head unit left listening by an earlier test would link the home screen");
    }

    static BluetoothDevice car(String address, int deviceClass) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ReflectionHelpers.ClassParameter.from(int.class, deviceClass)));
        return device;
    }

    /** Bluetooth on, accessibility service on, the given devices paired; then the Bluetooth button. */
    static CarActivity pressBluetooth(BluetoothDevice... paired) throws Exception {
        requireNoHeadUnit();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<>(Arrays.asList(paired)));
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "com.velmevex.cmfb.dalink/com.draroren.connectivity.parkstatehandler.WindowStateService");
        CarActivity activity = startHome();
        activity.findViewById(R.id.bl).performClick();
        for (int i = 0; i < 40 && activity.alertDialog == null && activity.deviceDialog == null
                && activity.connectingAddress == null; i++) {
            Thread.sleep(50);
            idle();
        }
        return activity;
    }

    @Test
    public void bluetoothWithNoPairedCarAsksToPair() throws Exception {
        CarActivity activity = pressBluetooth(car("11:22:33:44:55:66", BluetoothClass.Device.PHONE_SMART));
        assertTrue(activity.alertDialog.isShowing());
        assertEquals(activity.getString(R.string.dn), ((TextView) activity.alertDialog.findViewById(R.id.ik)).getText().toString());
        activity.alertDialog.findViewById(R.id.l0).performClick();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void bluetoothWithOnePairedCarConnectsToIt() throws Exception {
        CarActivity activity = pressBluetooth(car("00:11:22:33:44:55", BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO));
        assertEquals("00:11:22:33:44:55", activity.connectingAddress);
        idle();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals(activity.getString(R.string.dv), shadowOf(progress).getMessage().toString());
    }

    @Test
    public void bluetoothWithSeveralCarsListsThemAndConnectsThePickedOne() throws Exception {
        CarActivity activity = pressBluetooth(car("00:11:22:33:44:55", BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO),
                car("00:11:22:33:44:66", BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE),
                car("11:22:33:44:55:66", BluetoothClass.Device.PHONE_SMART));
        assertTrue(activity.deviceDialog.isShowing());
        ListView list = (ListView) activity.deviceDialog.findViewById(R.id.ez);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        String picked = (String) ((java.util.Map<?, ?>) list.getAdapter().getItem(1)).get("device_address");
        assertEquals(picked, activity.connectingAddress);
        assertFalse(activity.deviceDialog.isShowing());
    }

    @Test
    public void bluetoothWhileLinkedConfirmsAndOpensBluetoothSettings() throws Exception {
        HeadUnitServer unit = new HeadUnitServer(HeadUnitServer.configuredPort());
        try {
            CarActivity activity = DalinkRulesTest.startLinkedHome(unit);
            activity.findViewById(R.id.bl).performClick();
            assertTrue(activity.confirmDialog.isShowing());
            assertEquals(activity.getString(R.string.dx), ((TextView) activity.confirmDialog.findViewById(R.id.ik)).getText().toString());
            activity.confirmDialog.findViewById(R.id.il).performClick();
            assertFalse(activity.confirmDialog.isShowing());
            assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        } finally {
            destroy();
            unit.stop();
        }
    }

    /** Auto-connect while linked drops the link; the head unit then gets a new connect burst. */
    @Test
    public void autoConnectWhileLinkedDropsTheLinkAndItComesBack() throws Exception {
        HeadUnitServer unit = new HeadUnitServer(HeadUnitServer.configuredPort());
        try {
            CarActivity activity = DalinkRulesTest.startLinkedHome(unit);
            HeadUnitServer.Frame first = unit.await(0x3B, -1, 5000);
            new AutoConnectTask(activity).run();
            // the park-state request goes out only when a link comes up, and the head unit takes a
            // new link only once it has seen the old socket close; a retransmit keeps its sequence
            HeadUnitServer.Frame again = null;
            for (int i = 0; i < 500 && again == null; i++) {
                idle();
                Thread.sleep(20);
                for (HeadUnitServer.Frame f : unit.received()) {
                    again = f.cmd == 0x3B && f.seq != first.seq ? f : again;
                }
            }
            assertNotNull(again);
            assertTrue(unit.isConnected());
        } finally {
            destroy();
            unit.stop();
        }
    }

    @Test
    public void installedAppTileShowsItsIconAndStartsIt() throws Exception {
        android.content.pm.PackageInfo kuwo = new android.content.pm.PackageInfo();
        kuwo.packageName = "cn.kuwo.kwmusiccar";
        kuwo.versionName = "3.2.1.0";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(kuwo);
        android.content.ComponentName main = new android.content.ComponentName(kuwo.packageName, "cn.kuwo.MainActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main,
                new android.content.IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        CarActivity activity = startHome();

        View kuwoTile = tile(activity, 0, 5);
        android.graphics.drawable.BitmapDrawable icon = (android.graphics.drawable.BitmapDrawable)
                ((android.widget.ImageView) kuwoTile.findViewById(R.id.n2)).getDrawable();
        assertEquals(60, icon.getBitmap().getWidth());
        kuwoTile.performClick();
        assertEquals("cn.kuwo.MainActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void voiceServiceIsBoundAndOpensTheSpokenApp() throws Exception {
        CarActivity activity = startHome();
        assertTrue(activity.voiceManager instanceof IVoiceManager.Stub);
        activity.findViewById(R.id.a1).performClick();

        new VoiceAppListener(activity).onAppMessage("网易新闻", "");
        idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, activity.viewPager.getCurrentItem());
    }

    @Test
    public void exitFinishesAloneAndHomeGoesToTheLauncher() throws Exception {
        CarActivity activity = startHome();
        activity.findViewById(R.id.a2).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

        activity.onBackPressed();
        assertEquals(activity.getString(R.string.di), ((TextView) activity.confirmDialog.findViewById(R.id.ik)).getText().toString());
        activity.confirmDialog.findViewById(R.id.il).performClick();
        assertTrue(activity.isFinishing());
    }
}
