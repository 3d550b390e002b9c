/*
 * Defines a Binder callback that receives an app name and a message string, and a Stub that turns
 * incoming transactions into onAppMessage calls. On the receiving side, onTransact reads the two
 * strings in the order ApplicationListenerProxy writes them. On the sending side, asInterface
 * returns either the local object or that proxy.
 */
package com.velmevex.cmfb.voice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IVRApplicationListener extends IInterface {
    public abstract void onAppMessage(String name, String message) throws RemoteException;

    public static abstract class Stub extends Binder
      implements IVRApplicationListener
    {
      public Stub()
      {
        attachInterface(this, "com.velmevex.cmfb.voice.IVRApplicationListener");
      }

      /**
       * Returns the object itself when the binder belongs to this process, so calls in the same
       * process skip parceling; a null binder yields null.
       */
      public static IVRApplicationListener asInterface(IBinder binder)
      {
        if (binder == null)
          return null;
        IInterface iin = binder.queryLocalInterface("com.velmevex.cmfb.voice.IVRApplicationListener");
        if ((iin != null) && ((iin instanceof IVRApplicationListener)))
          return (IVRApplicationListener)iin;
        return new ApplicationListenerProxy(binder);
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
          reply.writeString("com.velmevex.cmfb.voice.IVRApplicationListener");
          return true;
        // Code 1 has no body inside the switch, so control leaves the switch and the statements
        // below handle it.
        case 1:
        }
        data.enforceInterface("com.velmevex.cmfb.voice.IVRApplicationListener");
        String name = data.readString();
        String message = data.readString();
        onAppMessage(name, message);
        return true;
      }
    }
}
