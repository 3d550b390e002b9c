/*
 * Sends onAppMessage calls to an IVRApplicationListener in another process as a Binder
 * transaction.
 */
package com.velmevex.cmfb.voice;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ApplicationListenerProxy implements IVRApplicationListener {
    private IBinder remote;

    ApplicationListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public void onAppMessage(String appName, String message) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.velmevex.cmfb.voice.IVRApplicationListener");
            data.writeString(appName);
            data.writeString(message);
            // Code 1 is the code the Stub's onTransact handles; flag 1 makes the call one-way, so
            // there is no reply parcel and the caller does not wait.
            remote.transact(1, data, null, 1);
        } finally {
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
