package com.velmevex.cmfb.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

/**
 * The phone screen and its jobs, started as the home screen's phone tile starts it, with contacts and
 * calls in the providers.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest {
    private FakeContacts providers;
    private final long now = System.currentTimeMillis();

    @Before
    public void setUp() {
        providers = FakeContacts.install();
        // AppInitializer lives per process and copies city.db once; each test has a new application
        org.robolectric.util.ReflectionHelpers.setStaticField(com.velmevex.cmfb.weather.AppInitializer.class, "instance", null);
    }

    @After
    public void tearDown() throws Exception {
        providers.shutdown();
        FragmentContact.sortKeySupported = false;
        FragmentCallRecord.mode = 9;
        com.velmevex.cmfb.dalink.CarActivity.pagerApps = null;
        com.velmevex.cmfb.dalink.CarActivity.otherApps = null;
        java.lang.reflect.Field instance = com.velmevex.cmfb.voice.media.MusicController.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void saveTab(int index) {
        RuntimeEnvironment.getApplication().getSharedPreferences("Contact", Context.MODE_PRIVATE).edit()
                .putInt("frg_index", index).commit();
    }

    /** The intent the home screen's phone tile sends. */
    private static ActivityController<ActivityContacts> startPhoneScreen() {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.velmevex.cmfb.contacts.ActivityContacts");
        return Robolectric.buildActivity(ActivityContacts.class, intent).setup();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Intent nextStarted(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void phoneTileOfTheHomeScreenOpensThePhoneScreen() throws Exception {
        com.velmevex.cmfb.dalink.LogoActivity logo = Robolectric.buildActivity(com.velmevex.cmfb.dalink.LogoActivity.class).setup().get();
        ActivityController<com.velmevex.cmfb.dalink.CarActivity> home =
                Robolectric.buildActivity(com.velmevex.cmfb.dalink.CarActivity.class, nextStarted(logo)).setup();
        View decor = home.get().getWindow().getDecorView();
        waitFor(() -> findText(decor, "电话") != null);
        View tile = findText(decor, "电话");
        while (tile.getId() != com.velmevex.cmfb.dalink.R.id.a0) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        Intent open = nextStarted(home.get());
        assertEquals(ActivityContacts.class.getName(), open.getComponent().getClassName());
        ActivityContacts phone = Robolectric.buildActivity(ActivityContacts.class, open).setup().get();
        assertTrue(phone.callRecordFragment.isVisible());
        home.pause().stop().destroy();
    }

    @Test
    public void tabsSwitchAndTheTabIsRemembered() {
        ActivityController<ActivityContacts> controller = startPhoneScreen();
        ActivityContacts activity = controller.get();
        assertTrue(activity.callRecordFragment.isVisible());
        assertFalse(activity.dialerFragment.isVisible());

        activity.findViewById(ViewIds.ll_dial_keyboard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.dialerFragment.isVisible());
        assertFalse(activity.callRecordFragment.isVisible());
        controller.pause().stop().destroy();

        activity = startPhoneScreen().get();
        assertTrue(activity.dialerFragment.isVisible());
        assertEquals(1, ActivityContacts.currentIndex);
    }

    @Test
    public void dialPadTypesErasesAndCalls() {
        saveTab(1);
        ActivityContacts activity = startPhoneScreen().get();
        View pad = activity.dialerFragment.getView();
        pad.findViewById(ViewIds.key1).performClick();
        pad.findViewById(ViewIds.key2).performClick();
        pad.findViewById(ViewIds.key0).performLongClick();
        pad.findViewById(ViewIds.keyp).performClick();
        assertEquals("12+#", text(pad, ViewIds.dialer_text));
        pad.findViewById(ViewIds.keye).performClick();
        assertEquals("12+", text(pad, ViewIds.dialer_text));
        pad.findViewById(ViewIds.keye).performLongClick();
        assertEquals(" ", text(pad, ViewIds.dialer_text));

        pad.findViewById(ViewIds.key5).performClick();
        pad.findViewById(ViewIds.view_dial).performClick();
        Intent call = nextStarted(activity);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5", call.getDataString());
        assertEquals(" ", text(pad, ViewIds.dialer_text));
    }

    @Test
    public void contactListInSortKeyOrderWithPagedIndexAndTapToCall() throws Exception {
        providers.addContact("Zoe", null, "555-0003");
        providers.addContact("Carl", null, "555-0002");
        providers.addContact("adam", null, "555-0001");
        providers.addContact("Bob", null, "555-0004");
        saveTab(2);
        ActivityContacts activity = startPhoneScreen().get();
        FragmentContact contacts = activity.contactFragment;
        ListView list = contacts.getListView();
        waitFor(() -> list.getCount() == 4);
        assertEquals("adam", ((android.database.Cursor) list.getItemAtPosition(0)).getString(2));
        assertEquals("Zoe", ((android.database.Cursor) list.getItemAtPosition(3)).getString(2));

        // Page 0 shows # A..G; the next page shows H..O.
        assertEquals(View.VISIBLE, contacts.indexButtons[1].getVisibility());
        contacts.getView().findViewById(ViewIds.button_next).performClick();
        assertEquals(View.GONE, contacts.indexButtons[1].getVisibility());
        assertEquals(View.VISIBLE, contacts.indexButtons[8].getVisibility());
        contacts.getView().findViewById(ViewIds.button_next).performClick();
        contacts.getView().findViewById(ViewIds.button_next).performClick();
        contacts.indexButtons[26].performClick();
        assertTrue(contacts.popupWindow.isShowing());
        assertEquals("Z", ((TextView) contacts.popupWindow.getContentView()).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(contacts.popupWindow.isShowing());

        shadowOf(list).performItemClick(1);
        Intent call = nextStarted(activity);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:555-0004", call.getDataString());
    }

    @Test
    public void contactsServiceTellsAChangeAndTheListReloads() throws Exception {
        providers.addContact("Ann", null, "555-0100");
        saveTab(2);
        ActivityContacts activity = startPhoneScreen().get();
        ListView list = activity.contactFragment.getListView();
        waitFor(() -> list.getCount() == 1);
        waitFor(() -> activity.contactsManager != null);
        android.database.Cursor first = activity.cursor;

        providers.addContact("Ben", null, "555-0200");
        // A new query (not a requery of the old cursor) shows both.
        waitFor(() -> activity.cursor != first && list.getCount() == 2);
    }

    @Test
    public void searchKeyboardResultsPopupAndCall() throws Exception {
        providers.addContact("Alice", null, "555-1111");
        providers.addContact("Bob", null, "555-2222");
        providers.addContact("Malik", null, "555-3333");
        saveTab(2);
        ActivityContacts phone = startPhoneScreen().get();
        phone.contactFragment.getView().findViewById(ViewIds.ll_search).performClick();
        Intent open = nextStarted(phone);
        SearchActivity keyboard = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        keyboard.findViewById(ViewIds.l).performClick();
        keyboard.findViewById(ViewIds.i).performClick();
        keyboard.findViewById(ViewIds.confirm).performClick();
        Intent search = nextStarted(keyboard);
        assertEquals("LI", search.getStringExtra("searchkey"));

        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, search).setup().get();
        ListView list = (ListView) results.findViewById(ViewIds.list_view);
        waitFor(() -> list.getCount() == 2);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(1);
        assertEquals("555-3333", SearchResultActivity.phoneNumber);
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().performClick();
        Intent call = nextStarted(results);
        assertEquals("tel:555-3333", call.getDataString());
        assertFalse(popup.isShowing());
    }

    @Test
    public void callLogGroupedByNumberWithFiltersAndTapToCall() throws Exception {
        long hour = 3600_000L;
        providers.addCall("555-7000", "Ann", CallLog.Calls.INCOMING_TYPE, now - 5 * hour);
        providers.addCall("555-7000", "Ann", CallLog.Calls.MISSED_TYPE, now - 4 * hour);
        providers.addCall("555-8000", null, CallLog.Calls.OUTGOING_TYPE, now - 3 * hour);
        providers.addCall("555-7000", "Ann", CallLog.Calls.INCOMING_TYPE, now - 2 * hour);
        ActivityContacts activity = startPhoneScreen().get();
        FragmentCallRecord records = activity.callRecordFragment;
        ListView list = records.getListView();
        View tab = records.getView();
        waitFor(() -> list.getCount() == 2);
        assertEquals(View.GONE, tab.findViewById(ViewIds.ll_call_record_load).getVisibility());
        shadowOf(list).populateItems();
        View first = list.getChildAt(0);
        assertEquals("Ann", text(first, ViewIds.call_name));
        assertEquals("(3)", text(first, ViewIds.call_frequency));
        assertEquals("555-8000", text(list.getChildAt(1), ViewIds.call_name));

        tab.findViewById(ViewIds.btn_call_in_miss).performClick();
        assertEquals(1, list.getCount());
        tab.findViewById(ViewIds.btn_call_in).performClick();
        assertEquals(1, list.getCount());
        assertEquals(2, ((FragmentCallRecordItem) list.getItemAtPosition(0)).getCount());
        tab.findViewById(ViewIds.btn_call_out).performClick();
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        assertEquals("tel:555-8000", nextStarted(activity).getDataString());

        // A new call reaches the tab through the call-log observer.
        tab.findViewById(ViewIds.btn_call_all).performClick();
        providers.addCall("555-9000", null, CallLog.Calls.MISSED_TYPE, now);
        waitFor(() -> list.getCount() == 3);
    }

    @Test
    public void voiceCallLogScreenShowsMissedOrReceived() throws Exception {
        providers.addCall("555-1000", "Ann", CallLog.Calls.MISSED_TYPE, now - 1000);
        providers.addCall("555-2000", null, CallLog.Calls.INCOMING_TYPE, now - 2000);
        providers.addCall("555-1000", "Ann", CallLog.Calls.MISSED_TYPE, now - 3000);
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.velmevex.cmfb.contacts.CallRecordActivity").putExtra("mode", 8);
        CallRecordActivity missed = Robolectric.buildActivity(CallRecordActivity.class, intent).setup().get();
        waitFor(() -> missed.listView.getCount() == 1);
        assertEquals(2, ((CallRecordItem) missed.listView.getItemAtPosition(0)).getCount());
        shadowOf(missed.listView).populateItems();
        shadowOf(missed.listView).performItemClick(0);
        assertEquals("tel:555-1000", nextStarted(missed).getDataString());

        intent.removeExtra("mode");
        CallRecordActivity received = Robolectric.buildActivity(CallRecordActivity.class, intent).setup().get();
        waitFor(() -> received.listView.getCount() == 1);
        assertEquals("555-2000", ((CallRecordItem) received.listView.getItemAtPosition(0)).getNumber());
        received.findViewById(ViewIds.tv_back).performClick();
        assertTrue(received.isFinishing());
    }

    @Test
    public void homeGoesToTheHomeScreenAndStoppedClosesThePhoneScreen() {
        ActivityContacts activity = startPhoneScreen().get();
        activity.findViewById(ViewIds.contacts_button_home).performClick();
        Intent home = nextStarted(activity);
        assertEquals("com.velmevex.cmfb.dalink.CarActivity", home.getComponent().getClassName());

        activity.sendBroadcast(new Intent("com.draroren.dalink.action.STOPPED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
