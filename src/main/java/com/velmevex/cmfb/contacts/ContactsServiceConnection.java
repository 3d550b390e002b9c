package com.velmevex.cmfb.contacts;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.draroren.contacts.IContactsManager;

/**
 * Keeps the contacts service while it is bound and registers the phone screen's listener with it.
 */
class ContactsServiceConnection implements ServiceConnection {
    final ActivityContacts activity;

    ContactsServiceConnection(ActivityContacts activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.contactsManager = IContactsManager.Stub.asInterface(service);
        try {
            activity.contactsManager.registerListener(activity.contactsListener);
        } catch (RemoteException e) {
            Log.w(ActivityContacts.TAG, "registerListener", e);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.contactsManager = null;
    }
}
