package com.velmevex.cmfb.voice;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Interface served by VoiceManagerService from onBind. Its stub numbers the calls 1 to 6 in the
 * order declared here.
 */
public interface IVoiceManager extends IInterface {

    public abstract void startListening() throws RemoteException;

    public abstract void stopListening() throws RemoteException;

    public abstract void speakText(String text, int chunk) throws RemoteException;

    public abstract void setItemSelectedListener(IVRItemSelectedListener listener) throws RemoteException;

    public abstract void setApplicationListener(IVRApplicationListener listener ) throws RemoteException;

    public abstract void setPageFlipListener(IVRPageFlipListener listener) throws RemoteException;

}
