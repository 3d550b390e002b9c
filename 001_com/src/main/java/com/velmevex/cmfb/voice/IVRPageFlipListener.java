package com.velmevex.cmfb.voice;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback for page flips: transaction 1 is forward, 2 is backward.
 */
public interface IVRPageFlipListener extends IInterface {
    public abstract void onPageFlipForward() throws RemoteException;

    public abstract void onPageFlipBackward() throws RemoteException;
}
