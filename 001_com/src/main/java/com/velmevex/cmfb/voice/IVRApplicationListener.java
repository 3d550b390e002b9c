package com.velmevex.cmfb.voice;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback. The proxy sends onAppMessage as transaction 1, with no reply.
 */
public interface IVRApplicationListener extends IInterface {
    public abstract void onAppMessage(String name, String message) throws RemoteException;
}
