package com.velmevex.cmfb.voice;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.draroren.connectivity.HeadUnitLink;
import com.draroren.connectivity.proxy.enums.VoiceRecgCtlCommand;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUnderstander;
import com.velmevex.cmfb.dalink.LogoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import headunit.HeadUnitServer;

@RunWith(RobolectricTestRunner.class)
public class VoiceSessionTest extends VoiceTestBase {

    private static String state(VRDlgActivity dialog) {
        if (dialog.findViewById(IdRes.img_voice).getVisibility() == View.VISIBLE) {
            return "volume";
        }
        TextView recognize = (TextView) dialog.findViewById(IdRes.text_recognize);
        if (recognize.getVisibility() == View.VISIBLE) {
            return recognize.getText().toString();
        }
        return ((TextView) dialog.findViewById(IdRes.text_message)).getText().toString();
    }

    @Test
    public void dialogFollowsTheSessionThroughRepeatAndCancel() {
        Intent intent = pressVoiceKey();
        assertEquals(VRDlgActivity.class.getName(), intent.getComponent().getClassName());
        VRDlgActivity dialog = Robolectric.buildActivity(VRDlgActivity.class, intent).setup().get();
        idle();
        assertEquals("请说出您的指令", state(dialog));

        // Speech that is heard but not understood (rc 4): listening, volume, recognizing, hint.
        List<String> states = new ArrayList<String>();
        SpeechUnderstander.say("今天星期几");
        while (!shadowOf(getMainLooper()).isIdle()) {
            shadowOf(getMainLooper()).runOneTask();
            String s = state(dialog);
            if (states.isEmpty() || !states.get(states.size() - 1).equals(s)) {
                states.add(s);
            }
        }
        assertEquals("[请说出您的指令, volume, 正在识别…, 语音识别失败！]", states.toString());
        assertEquals(View.VISIBLE, dialog.findViewById(IdRes.button_repeat).getVisibility());
        assertEquals("语音识别失败！", lastSpoken());

        // Repeat: the headset turns voice recognition on again, nothing is said.
        dialog.findViewById(IdRes.button_repeat).performClick();
        service.VRStateChangedNotify(VoiceRecgCtlCommand.On, true);
        idle();
        assertEquals("请说出您的指令", state(dialog));
        idleFor(8000);
        assertEquals("您好像没有说话哦", state(dialog));
        assertEquals("您好像没有说话哦", lastSpoken());

        service.VRStateChangedNotify(VoiceRecgCtlCommand.On, true);
        idle();
        dialog.findViewById(IdRes.button_cancel).performClick();
        assertFalse(service.understander.isUnderstanding());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void voiceKeyWithTheAppInTheBackgroundBringsItUpFirst() {
        home.pause().stop();
        service.VRStateChangedNotify(VoiceRecgCtlCommand.On, true);
        idle();
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(LogoActivity.class.getName(), start.getComponent().getClassName());
        assertTrue(start.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertFalse(service.understander.isUnderstanding());

        Robolectric.buildActivity(LogoActivity.class, start).setup();
        idle();
        List<String> opened = new ArrayList<String>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            opened.add(next.getComponent().getClassName());
        }
        assertTrue(opened.contains(VRDlgActivity.class.getName()));
        assertTrue(service.understander.isUnderstanding());
        home.start().resume();
    }

    @Test
    public void homeScreenLeftAndOpenedAgainGetsAWorkingVoiceService() throws Exception {
        home.pause().stop().destroy();
        idle();
        assertEquals(null, ((MyApp) app).voiceService);

        voice = null;
        startTheHomeScreen();
        assertEquals(VRDlgActivity.class.getName(), pressVoiceKey().getComponent().getClassName());
        // leaving it again (teardown) must find the music controller's receivers registered
    }

    @Test
    public void spokenTextReportsItsStateToTheHeadUnit() throws Exception {
        HeadUnitServer unit = HeadUnitLink.connect();
        try {
            voice.speakText("北京今天晴", 0);
            assertTrue(SpeechSynthesizer.getSynthesizer().isSpeaking());
            assertEquals("北京今天晴", lastSpoken());
            assertFalse(SpeechSynthesizer.getSynthesizer().isSpeaking());
            // play, then stop, each once (a frame resent before its ack comes again with its number)
            Map<Integer, Integer> states = new TreeMap<Integer, Integer>();
            for (int i = 0; i < 100 && states.size() < 2; i++) {
                idle();
                Thread.sleep(20);
                for (HeadUnitServer.Frame frame : unit.received()) {
                    if (frame.cmd == 63 && frame.sub() == 6) {
                        states.put(frame.seq, (int) frame.payload[1]);
                    }
                }
            }
            assertEquals("[0, 2]", states.values().toString());
        } finally {
            HeadUnitLink.disconnect(unit);
        }
    }

    @Test
    public void textIsSpokenWithTheCarLinkStopped() throws Exception {
        com.draroren.connectivity.context.ConnectivityHelper.StopConnectivity();
        voice.speakText("北京今天晴", 0);
        assertEquals("北京今天晴", lastSpoken());
    }

    /** The address book. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor names = new MatrixCursor(new String[] {ContactsContract.Contacts.DISPLAY_NAME});
            names.addRow(new Object[] {"张三"});
            names.addRow(new Object[] {"李四"});
            return names;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void networkUpUploadsContactNamesAndTheAppWords() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        for (int i = 0; i < 50 && (SpeechRecognizer.getLexicon("contact") == null
                || !PreferenceManager.getDefaultSharedPreferences(app).getBoolean("upload_voice_words", false)); i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals("张三\n李四", SpeechRecognizer.getLexicon("contact"));
        assertTrue(SpeechRecognizer.getLexicon("userword").contains("考拉电台"));
    }

    @Test
    public void openAppRelayStartsAnotherAppsScreenOrTheHomeScreen() {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.player";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        ActivityInfo main = new ActivityInfo();
        main.packageName = other.packageName;
        main.name = "com.example.player.Main";
        main.exported = true;
        main.applicationInfo = other.applicationInfo;
        other.activities = new ActivityInfo[] {main};
        shadowOf(app.getPackageManager()).installPackage(other);

        Intent tile = new Intent("action_open_cmfb_app");
        tile.setClassName(other.packageName, main.name);
        tile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        tile.putExtra("activity", true);
        LocalBroadcastManager.getInstance(app).sendBroadcast(tile);
        idle();
        assertEquals(main.name, shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("action_open_cmfb_app"));
        idle();
        Intent car = shadowOf(app).getNextStartedActivity();
        assertEquals("com.velmevex.cmfb.dalink.CarActivity", car.getComponent().getClassName());
        assertTrue(car.getBooleanExtra("open_app", false));
    }
}
