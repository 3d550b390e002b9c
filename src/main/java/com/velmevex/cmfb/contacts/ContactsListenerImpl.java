package com.velmevex.cmfb.contacts;

import com.draroren.contacts.IContactsListener;

/**
 * Told by the contacts service when the contacts change: queries them again on the executor,
 * which refreshes the contact list.
 */
class ContactsListenerImpl extends IContactsListener.Stub {
    final ActivityContacts activity;

    ContactsListenerImpl(ActivityContacts activity) {
        this.activity = activity;
    }

    @Override
    public void onContactsChanged() {
        if (activity.executor != null) {
            activity.executor.execute(new CallAllRunnable(activity));
        }
    }
}
