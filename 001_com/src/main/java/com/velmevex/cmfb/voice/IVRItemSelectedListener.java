package com.velmevex.cmfb.voice;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback that receives one int, the selected index, as transaction 1.
 */
public interface IVRItemSelectedListener extends IInterface {
    public abstract void onItemSelected(int index) throws RemoteException;

}
