package com.draroren.contacts;

import android.app.Service;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.provider.ContactsContract;

/**
 * The contacts service the phone screen binds by "<package>.IContactsManager". It watches the
 * contacts provider and tells every registered listener when the contacts change.
 */
public class ContactsManagerService extends Service {
    final RemoteCallbackList<IContactsListener> listeners = new RemoteCallbackList<>();

    private final IContactsManager.Stub binder = new IContactsManager.Stub() {
        @Override
        public void registerListener(IContactsListener listener) {
            if (listener != null) {
                listeners.register(listener);
            }
        }

        @Override
        public void unregisterListener(IContactsListener listener) {
            if (listener != null) {
                listeners.unregister(listener);
            }
        }
    };

    private final ContentObserver contactsObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            notifyContactsChanged();
        }
    };

    void notifyContactsChanged() {
        int count = listeners.beginBroadcast();
        for (int i = 0; i < count; i++) {
            try {
                listeners.getBroadcastItem(i).onContactsChanged();
            } catch (RemoteException e) {
                // the listener's process is gone; RemoteCallbackList drops it
            }
        }
        listeners.finishBroadcast();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getContentResolver().registerContentObserver(ContactsContract.AUTHORITY_URI, true, contactsObserver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        getContentResolver().unregisterContentObserver(contactsObserver);
        listeners.kill();
        super.onDestroy();
    }
}
