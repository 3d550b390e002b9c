/*
 * Defines the Binder interface other apps use to drive voice features: starting and stopping
 * listening, speaking a text, and registering three listener callbacks. The Stub's onTransact maps
 * codes 1 to 6 to these methods in declaration order. For each code it checks the interface token,
 * reads any arguments and writes an empty exception header to the reply. Listener arguments arrive
 * as binders and are turned back into typed listeners by each listener's own asInterface, so a
 * listener in the same process is used directly and a remote one is wrapped in its proxy.
 */
package com.velmevex.cmfb.voice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IVoiceManager extends IInterface {

    public abstract void startListening() throws RemoteException;

    public abstract void stopListening() throws RemoteException;

    public abstract void speakText(String text, int chunk) throws RemoteException;

    public abstract void setItemSelectedListener(IVRItemSelectedListener listener) throws RemoteException;

    public abstract void setApplicationListener(IVRApplicationListener listener ) throws RemoteException;

    public abstract void setPageFlipListener(IVRPageFlipListener listener) throws RemoteException;

    public static abstract class Stub extends Binder
      implements IVoiceManager
    {
      public Stub()
      {
        attachInterface(this, "com.velmevex.cmfb.voice.IVoiceManager");
      }

      /**
       * Returns this process's own implementation when the binder is local, otherwise a
       * VoiceManagerProxy; a null binder gives null.
       */
      public static IVoiceManager asInterface(IBinder binder)
      {
        if (binder == null)
          return null;
        IInterface iin = binder.queryLocalInterface("com.velmevex.cmfb.voice.IVoiceManager");
        if ((iin != null) && ((iin instanceof IVoiceManager)))
          return (IVoiceManager)iin;
        return new VoiceManagerProxy(binder);
      }

      @Override
      public IBinder asBinder()
      {
        return this;
      }

      @Override
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException
      {
        switch (code)
        {
        default:
          return super.onTransact(code, data, reply, flags);
        // interface descriptor request
        case 1598968902:
          reply.writeString("com.velmevex.cmfb.voice.IVoiceManager");
          return true;
        case 1:
          data.enforceInterface("com.velmevex.cmfb.voice.IVoiceManager");
          startListening();
          // Writes the no-exception marker that callers read from the reply; these calls return
          // nothing else.
          reply.writeNoException();
          return true;
        case 2:
          data.enforceInterface("com.velmevex.cmfb.voice.IVoiceManager");
          stopListening();
          reply.writeNoException();
          return true;
        case 3:
          data.enforceInterface("com.velmevex.cmfb.voice.IVoiceManager");
          // The text and chunk are read in the order they were written: the string first, then the
          // int.
          String text = data.readString();
          int chunk = data.readInt();
          speakText(text, chunk);
          reply.writeNoException();
          return true;
        case 4:
          data.enforceInterface("com.velmevex.cmfb.voice.IVoiceManager");
          // A null binder in the parcel becomes a null listener, because asInterface returns null
          // for it.
          IVRItemSelectedListener itemSelectedListener = IVRItemSelectedListener.Stub.asInterface(data.readStrongBinder());
          setItemSelectedListener(itemSelectedListener);
          reply.writeNoException();
          return true;
        case 5:
          data.enforceInterface("com.velmevex.cmfb.voice.IVoiceManager");
          IVRApplicationListener applicationListener = IVRApplicationListener.Stub.asInterface(data.readStrongBinder());
          setApplicationListener(applicationListener);
          reply.writeNoException();
          return true;
        // Code 6 has no body in the switch; control drops to the page-flip registration after it.
        case 6:
        }
        data.enforceInterface("com.velmevex.cmfb.voice.IVoiceManager");
        IVRPageFlipListener pageFlipListener = IVRPageFlipListener.Stub.asInterface(data.readStrongBinder());
        setPageFlipListener(pageFlipListener);
        reply.writeNoException();
        return true;
      }
    }
}
