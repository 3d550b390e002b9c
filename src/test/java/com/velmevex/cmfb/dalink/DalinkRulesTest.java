package com.velmevex.cmfb.dalink;

import static com.velmevex.cmfb.dalink.CarActivityTest.idle;
import static com.velmevex.cmfb.dalink.CarActivityTest.startHome;
import static com.velmevex.cmfb.dalink.CarActivityTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.draroren.connectivity.proxy.enums.ConnectState;
import com.draroren.connectivity.context.ConnectivityContext;
import com.draroren.connectivity.protocol.ProtocolManager;
import com.velmevex.cmfb.dalink.adapter.AppListAdapter;
import com.velmevex.cmfb.dalink.c.DalinkDatabase;
import com.velmevex.cmfb.dalink.c.PagerUtils;
import com.velmevex.cmfb.dalink.fragment.PagerFragment;
import com.velmevex.cmfb.dalink.model.AppItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowKeyguardManager;

import headunit.HeadUnitServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The rules the home screen's jobs rest on: connect results, link state, downloads, paging, the database. */
@RunWith(RobolectricTestRunner.class)
public class DalinkRulesTest {

    @Before
    public void resetStatics() {
        // a car link an earlier test left up belongs to an application that no longer runs
        ConnectivityContext.release();
        ProtocolManager.resetInstance();
        CarActivity.pagerApps = null;
        // AppInitializer lives per process and copies city.db once; each test has a new application
        org.robolectric.util.ReflectionHelpers.setStaticField(com.velmevex.cmfb.weather.AppInitializer.class, "instance", null);
        CarActivity.otherApps = null;
        AppListAdapter.badgeVisible = false;
    }

    @After
    public void destroy() {
        if (CarActivityTest.controller != null) {
            CarActivityTest.controller.pause().stop().destroy();
            CarActivityTest.controller = null;
        }
    }

    private static ShadowKeyguardManager.ShadowKeyguardLock lock(CarActivity activity) {
        return Shadow.extract(activity.keyguardLock);
    }

    private static String alertText(CarActivity activity) {
        return ((TextView) activity.alertDialog.findViewById(R.id.ik)).getText().toString();
    }

    @Test
    public void connectResultFailureColoursTheHintAndSuccessAsksForProjection() throws Exception {
        CarActivity activity = startHome();

        activity.connectCallback.callResult(false);
        idle();
        Spanned text = (Spanned) ((TextView) activity.alertDialog.findViewById(R.id.ik)).getText();
        assertEquals(activity.getString(R.string.dt), text.toString());
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals(18, text.getSpanStart(span));
        assertEquals(2, activity.alertType);

        activity.connectCallback.callResult(true);
        idle();
        assertEquals(activity.getString(R.string.dr), alertText(activity));
        assertEquals(5, activity.alertType);
    }

    /** Starts the head unit, then the program, and waits until the home screen's link is up. */
    static CarActivity startLinkedHome(HeadUnitServer unit) throws Exception {
        CarActivityTest.requireNoHeadUnit();
        unit.start();
        CarActivity activity = startHome();
        for (int i = 0; i < 300 && !BluetoothManager.getInstance().isConnected(); i++) {
            idle();
            Thread.sleep(50);
            // a link an earlier test left running may hold the head unit: it is dropped until this one has it
            if (i % 100 == 99 && unit.isConnected()) {
                unit.closeClient();
            }
        }
        assertTrue(unit.isConnected());
        assertTrue(BluetoothManager.getInstance().isConnected());
        return activity;
    }

    @Test
    public void carLinkComesUpAgainstTheHeadUnit() throws Exception {
        HeadUnitServer unit = new HeadUnitServer(HeadUnitServer.configuredPort());
        try {
            CarActivity activity = startLinkedHome(unit);
            assertFalse(lock(activity).isEnabled());
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(R.drawable.gp, shadowOf(activity.statusButton.getDrawable()).getCreatedFromResId());
        } finally {
            destroy();
            unit.stop();
        }
    }

    /** Right after the start: the head unit's status request, touches and keys reach the home screen. */
    @Test
    public void headUnitRequestsAndInputWorkRightAfterTheStart() throws Exception {
        HeadUnitServer unit = new HeadUnitServer(HeadUnitServer.configuredPort());
        try {
            CarActivity activity = startLinkedHome(unit);
            // as on a phone, the home screen's task is the running one
            android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
            task.topActivity = activity.getComponentName();
            shadowOf((android.app.ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
                    .setTasks(java.util.Collections.singletonList(task));
            unit.clearReceived();
            unit.requestStatus(6);
            HeadUnitServer.Frame type = unit.await(0x39, 0x06, 5000);
            assertEquals(0, type.payload[1]);

            int[] at = new int[2];
            View weather = tile(activity, 0, 4);
            weather.getLocationInWindow(at);
            unit.sendTouch(at[0] + weather.getWidth() / 2, at[1] + weather.getHeight() / 2, 1, 0);
            unit.sendTouch(at[0] + weather.getWidth() / 2, at[1] + weather.getHeight() / 2, 0, 0);
            for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                Thread.sleep(20);
                idle();
            }
            assertEquals("com.velmevex.cmfb.weather.WeatherDetailActivity",
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

            unit.sendKey(4, 0);
            for (int i = 0; i < 100 && (activity.confirmDialog == null || !activity.confirmDialog.isShowing()); i++) {
                Thread.sleep(20);
                idle();
            }
            assertEquals(activity.getString(R.string.di), ((TextView) activity.confirmDialog.findViewById(R.id.ik)).getText().toString());
        } finally {
            destroy();
            unit.stop();
        }
    }

    @Test
    public void linkUpWithoutProjectionFailsAfterFiveSecondsAndLinkDownAlerts() throws Exception {
        CarActivityTest.requireNoHeadUnit();
        CarActivity activity = startHome();
        BluetoothManager.getInstance().onConnectStateChanged(ConnectState.Connected,
                ShadowBluetoothDevice.newInstance("00:11:22:33:44:55"));
        assertFalse(lock(activity).isEnabled());
        assertEquals("00:11:22:33:44:55", BluetoothManager.getInstance().getSavedAddress());

        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(R.drawable.gp, shadowOf(activity.statusButton.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.dt), alertText(activity));
        assertEquals(7, activity.alertType);
        assertTrue(lock(activity).isEnabled());

        BluetoothManager.getInstance().onConnectStateChanged(ConnectState.Disconnected, null);
        idle();
        assertEquals(activity.getString(R.string.dq), alertText(activity));
        assertEquals(3, activity.alertType);
        assertFalse(BluetoothManager.getInstance().isConnected());
    }

    @Test
    public void projectionFallsBackToTheBackendActionAndRemembersIt() throws Exception {
        CarActivity activity = startHome();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent cast = new Intent("android.settings.CAST_SETTINGS");
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "CastSettings";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(cast, info);

        activity.showAlert(activity.getString(R.string.dr), 5);
        activity.alertDialog.findViewById(R.id.l0).performClick();
        // none of the built-in actions opens: the alert says so, the backend's list is asked
        assertEquals(activity.getString(R.string.ds), alertText(activity));
        idle();
        assertEquals("android.settings.CAST_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("android.settings.CAST_SETTINGS",
                com.velmevex.cmfb.dalink.c.MiracastLauncher.getMiracastSetting(activity));
    }

    @Test
    public void bluetoothOffAlertsAndBackOnPromptsForTheAccessibilityService() throws Exception {
        CarActivity activity = startHome();
        Context app = RuntimeEnvironment.getApplication();

        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        idle();
        assertEquals(4, activity.alertType);
        activity.alertDialog.dismiss();

        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        idle();
        assertTrue(activity.confirmDialog.isShowing());
        assertTrue(((TextView) activity.confirmDialog.findViewById(R.id.ik)).getText().toString().contains("DA-link"));
        assertEquals(View.GONE, activity.confirmDialog.findViewById(R.id.in).getVisibility());

        // closed without OK: the prompt is dropped and the cancel button comes back
        activity.confirmDialog.dismiss();
        idle();
        assertFalse(activity.pendingBluetoothPrompt);
        assertEquals(View.VISIBLE, activity.confirmDialog.findViewById(R.id.in).getVisibility());
    }

    @Test
    public void appDownloadEndsAsCancelledOrReadyToInstall() throws Exception {
        CarActivity activity = startHome();
        Context app = RuntimeEnvironment.getApplication();
        PagerFragment page = (PagerFragment) activity.pagerAdapter.getFragments().get(0);

        long failed = download(activity);
        assertEquals(1, page.getAdapter().getItems().get(5).getStatus());
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, failed));
        idle();
        assertEquals(3, page.getAdapter().getItems().get(5).getStatus());

        long done = download(activity);
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        shadowOf(shadowOf(manager).getRequest(done)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, done));
        idle();
        assertEquals(2, page.getAdapter().getItems().get(5).getStatus());
        assertFalse(android.preference.PreferenceManager.getDefaultSharedPreferences(app).contains("cn.kuwo.kwmusiccar"));
    }

    /** Taps the uninstalled Kuwo tile and confirms its download; returns the download's id. */
    private static long download(CarActivity activity) {
        tile(activity, 0, 5).performClick();
        assertEquals("是否下载酷我音乐？", ((TextView) activity.confirmDialog.findViewById(R.id.ik)).getText().toString());
        activity.confirmDialog.findViewById(R.id.il).performClick();
        idle();
        return android.preference.PreferenceManager.getDefaultSharedPreferences(activity).getLong("cn.kuwo.kwmusiccar", -1L);
    }

    @Test
    public void pagesHoldSixAndSpokenNamesFindTheirTile() {
        List<AppItem> apps = new ArrayList<>();
        CarActivity.pagerApps = apps;
        assertEquals(1, PagerUtils.getPageCount());
        for (String name : new String[] {"导航", "本地音乐", "考拉FM", "电话", "天气", "酷我音乐", "网易新闻"}) {
            apps.add(new AppItem(name, name, 0, null, 1));
        }
        assertEquals(2, PagerUtils.getPageCount());
        assertEquals(1, PagerUtils.getPage(1).size());

        assertEquals(new Point(0, 2), PagerUtils.findMatchingPosition("考拉fm"));
        assertEquals(new Point(1, 0), PagerUtils.findMatchingPosition("网易新闻客户端"));
        assertEquals(new Point(0, 1), PagerUtils.findMatchingPosition("音乐"));
        assertNull(PagerUtils.findMatchingPosition("地图"));
    }

    @Test
    public void upgradeFromVersionFourAddsTheTakeawayPageOnlyOnce() {
        DalinkDatabase database = new DalinkDatabase(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = database.getWritableDatabase();
        int before = database.queryPages(false).size();
        database.onUpgrade(db, 4, 5);
        assertEquals(before, database.queryPages(false).size());
        database.deletePage("淘宝外卖", false);
        database.onUpgrade(db, 4, 5);
        assertEquals(before, database.queryPages(false).size());

        database.movePage("网易新闻", false);
        assertEquals("网易新闻", database.queryPages(true).get(0).getName());
        database.close();
    }
}
