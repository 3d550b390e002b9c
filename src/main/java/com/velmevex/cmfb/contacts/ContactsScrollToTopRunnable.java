/*
 * Runnable that puts the contact fragment's list back at its first row by selecting position 0; it
 * touches a ListView, so it must run on the UI thread.
 */
package com.velmevex.cmfb.contacts;

class ContactsScrollToTopRunnable implements Runnable{
    final ActivityContacts contacts;

    ContactsScrollToTopRunnable(ActivityContacts contacts){
        this.contacts = contacts;
    }

    @Override
    public void run() {
        this.contacts.contactFragment.getListView().setSelection(0);
    }
}
