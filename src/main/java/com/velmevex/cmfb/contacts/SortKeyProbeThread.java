package com.velmevex.cmfb.contacts;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.util.Log;

/**
 * Asks the contacts provider once whether its phone rows have a sort_key column, and stores the
 * answer so later starts read it from the preferences.
 */
class SortKeyProbeThread extends Thread {
    final FragmentContact fragment;
    private final SharedPreferences prefs;
    private final ContentResolver resolver;

    SortKeyProbeThread(FragmentContact fragment, SharedPreferences prefs) {
        this.fragment = fragment;
        this.prefs = prefs;
        this.resolver = fragment.getActivity().getContentResolver();
    }

    @Override
    public void run() {
        Boolean supported = null;
        Cursor cursor = null;
        try {
            cursor = resolver.query(Phone.CONTENT_URI, new String[] { Phone.SORT_KEY_PRIMARY }, null, null, null);
            if (cursor != null) {
                supported = cursor.getColumnIndex(Phone.SORT_KEY_PRIMARY) >= 0;
            }
        } catch (IllegalArgumentException e) {
            // a provider without the column rejects the projection
            Log.w(FragmentContact.TAG, "sort_key probe", e);
            supported = false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // With no provider to answer, nothing is stored and the next start asks again.
        if (supported != null) {
            FragmentContact.sortKeySupported = supported;
            prefs.edit().putBoolean("save_sort_key", true).putBoolean("support_sort_key", supported).apply();
        }
    }
}
