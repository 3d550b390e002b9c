// Stand-in for the iFlytek speech SDK (not served): reads the address book's contact names on a
// worker thread, newline-joined, and tells whether they changed since the last query.
package com.iflytek.cloud.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.ContactsContract;

public class ContactManager {
	public interface ContactListener {
		void onContactQueryFinish(String contactInfos, boolean changeFlag);
	}

	private final Context context;
	private final ContactListener listener;

	private ContactManager(Context context, ContactListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public static ContactManager createManager(Context context, ContactListener listener) {
		return new ContactManager(context, listener);
	}

	public void asyncQueryAllContactsName() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				StringBuilder names = new StringBuilder();
				Cursor cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
						new String[] { ContactsContract.Contacts.DISPLAY_NAME }, null, null, null);
				if (cursor != null) {
					while (cursor.moveToNext()) {
						if (names.length() > 0) {
							names.append('\n');
						}
						names.append(cursor.getString(0));
					}
					cursor.close();
				}
				SharedPreferences last = context.getSharedPreferences("iflytek_contacts", Context.MODE_PRIVATE);
				String contacts = names.toString();
				boolean changed = !contacts.equals(last.getString("names", null));
				last.edit().putString("names", contacts).commit();
				listener.onContactQueryFinish(contacts, changed);
			}
		}).start();
	}
}
