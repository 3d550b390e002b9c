package com.velmevex.cmfb.contacts;

import static com.velmevex.cmfb.contacts.ContactsJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The rules the contacts jobs rest on: index sections from sort keys or names, jumps of the index
 * bar, day differences and date labels of the call log, grouping of calls by number.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsRulesTest {
    private FakeContacts providers;

    @Before
    public void setUp() {
        providers = FakeContacts.install();
    }

    @After
    public void tearDown() throws Exception {
        providers.shutdown();
        FragmentContact.sortKeySupported = false;
        java.lang.reflect.Field instance = com.velmevex.cmfb.voice.media.MusicController.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The contacts tab, with the sort-key probe's answer stored as a previous start left it. */
    private FragmentContact contactsTab(boolean sortKeys, int rows) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("Contact", Context.MODE_PRIVATE).edit().putInt("frg_index", 2).commit();
        app.getSharedPreferences(ActivityContacts.class.getName(), Context.MODE_PRIVATE).edit()
                .putBoolean("save_sort_key", true).putBoolean("support_sort_key", sortKeys).commit();
        ActivityContacts activity = Robolectric.buildActivity(ActivityContacts.class).setup().get();
        ListView list = activity.contactFragment.getListView();
        waitFor(() -> activity.cursor != null && list.getCount() == rows);
        return activity.contactFragment;
    }

    private static String jump(FragmentContact tab, String key) {
        tab.jumpToSection(key);
        return ((TextView) tab.popupWindow.getContentView()).getText().toString();
    }

    private void addPeople() {
        providers.addContact("Zed", null, "5");
        providers.addContact("张三", "ZHANG SAN", "4");
        providers.addContact("王五", null, "6");
        providers.addContact("bob", null, "3");
        providers.addContact("Anna", null, "2");
        providers.addContact("adam", null, "1");
        providers.addContact("1800 Taxi", null, "0");
    }

    @Test
    public void sectionsFromSortKeysAndIndexJumps() throws Exception {
        addPeople();
        FragmentContact tab = contactsTab(true, 7);
        ContactAdapter adapter = tab.getAdapter();
        // 1800 Taxi | adam Anna | bob | Zed ZHANG SAN | 王五
        assertEquals("[1, A, B, Z, 王]", java.util.Arrays.toString(adapter.getSections()));
        assertEquals(4, adapter.getPositionForSection(3));
        assertEquals(6, adapter.getPositionForSection(9));
        assertEquals(1, adapter.getSectionForPosition(2));
        assertEquals("1", jump(tab, "#"));
        assertEquals("A", jump(tab, "A"));
        assertEquals("Z", jump(tab, "C"));
        assertEquals("王", jump(tab, "others"));
    }

    @Test
    public void sectionsFromNamesWithoutSortKeysAndFromIndexExtras() throws Exception {
        addPeople();
        FragmentContact tab = contactsTab(false, 7);
        assertEquals("[1, A, B, Z, 张, 王]", java.util.Arrays.toString(tab.getAdapter().getSections()));
        assertEquals("张", jump(tab, "others"));

        MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "display_name", "data1" });
        cursor.addRow(new Object[] { 1, "Ann", "1" });
        cursor.addRow(new Object[] { 2, "Amy", "2" });
        cursor.addRow(new Object[] { 3, "Ben", "3" });
        Bundle extras = new Bundle();
        extras.putStringArray(ContactsContract.Contacts.EXTRA_ADDRESS_BOOK_INDEX_TITLES, new String[] { "A", "B" });
        extras.putIntArray(ContactsContract.Contacts.EXTRA_ADDRESS_BOOK_INDEX_COUNTS, new int[] { 2, 1 });
        cursor.setExtras(extras);
        tab.getAdapter().changeCursor(cursor);
        assertEquals(2, tab.getAdapter().getPositionForSection(1));
        assertEquals(0, tab.getAdapter().getSectionForPosition(1));
    }

    @Test
    public void indexKeysOnAnEmptyListMoveNothing() throws Exception {
        FragmentContact tab = contactsTab(true, 0);
        tab.indexButtons[27].performClick();
        tab.indexButtons[5].performClick();
        assertEquals(0, tab.getAdapter().getSections().length);
    }

    private static long startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void receivedCallsShowTimeYesterdayOrDate() throws Exception {
        long today = startOfToday();
        long old = today - 5 * 86_400_000L + 3_600_000L;
        providers.addCall("1", null, CallLog.Calls.INCOMING_TYPE, today + 60_000);
        providers.addCall("2", null, CallLog.Calls.INCOMING_TYPE, today - 60_000);
        providers.addCall("3", null, CallLog.Calls.INCOMING_TYPE, old);
        // a call dated after today (the clock was set back) shows its time
        long tomorrow = today + 86_400_000L + 60_000;
        providers.addCall("4", null, CallLog.Calls.INCOMING_TYPE, tomorrow);
        CallRecordActivity screen = Robolectric.buildActivity(CallRecordActivity.class).setup().get();
        waitFor(() -> screen.listView.getCount() == 4);
        assertEquals(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(tomorrow)),
                ((CallRecordItem) screen.listView.getItemAtPosition(0)).getDate());
        assertEquals(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(today + 60_000)),
                ((CallRecordItem) screen.listView.getItemAtPosition(1)).getDate());
        assertEquals("昨天", ((CallRecordItem) screen.listView.getItemAtPosition(2)).getDate());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(old)),
                ((CallRecordItem) screen.listView.getItemAtPosition(3)).getDate());
    }

    @Test
    public void outgoingCallsDoNotRaiseTheMissedCount() throws Exception {
        long now = System.currentTimeMillis();
        providers.addCall("555", null, CallLog.Calls.MISSED_TYPE, now - 1000);
        providers.addCall("555", null, CallLog.Calls.OUTGOING_TYPE, now - 2000);
        providers.addCall("555", null, CallLog.Calls.MISSED_TYPE, now - 3000);
        providers.addCall("777", null, CallLog.Calls.OUTGOING_TYPE, now - 4000);
        Intent intent = new Intent().putExtra("mode", 8);
        CallRecordActivity screen = Robolectric.buildActivity(CallRecordActivity.class, intent).setup().get();
        waitFor(() -> screen.listView.getCount() == 1);
        assertEquals(2, ((CallRecordItem) screen.listView.getItemAtPosition(0)).getCount());
        assertFalse(screen.incomingRecords.size() > 0);
    }

    @Test
    public void searchKeyboardCaseAndSymbolModes() {
        SearchActivity keyboard = Robolectric.buildActivity(SearchActivity.class).setup().get();
        keyboard.findViewById(ViewIds.upleft).performClick();
        keyboard.findViewById(ViewIds.a).performClick();
        keyboard.findViewById(ViewIds.numleft).performClick();
        assertFalse(keyboard.findViewById(ViewIds.a).isEnabled());
        keyboard.findViewById(ViewIds.q).performClick();
        keyboard.findViewById(ViewIds.numright).performClick();
        // back from symbols in lower case: the letter rows work again
        assertTrue(keyboard.findViewById(ViewIds.a).isEnabled());
        keyboard.findViewById(ViewIds.a).performClick();
        keyboard.findViewById(ViewIds.erase).performClick();
        keyboard.findViewById(ViewIds.space).performClick();
        assertEquals("a1 ", keyboard.inputBuilder.toString());
        keyboard.findViewById(ViewIds.erase).performLongClick();
        assertEquals("", keyboard.inputBuilder.toString());
    }
}
