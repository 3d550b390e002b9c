/*
 * Defines a Binder callback with two events that take no arguments, next page and previous page,
 * and a Stub that maps incoming transaction codes to them. asInterface returns the local object in
 * the same process, or a PageFlipProxy otherwise. Neither call carries data beyond the interface
 * token, so the transaction code alone decides which method runs.
 */
package com.velmevex.cmfb.voice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IVRPageFlipListener extends IInterface {
    public abstract void onNextPage() throws RemoteException;

    public abstract void onPreviousPage() throws RemoteException;

    public static abstract class Stub extends Binder
      implements IVRPageFlipListener
    {
      public Stub()
      {
        attachInterface(this, "com.velmevex.cmfb.voice.IVRPageFlipListener");
      }

      public static IVRPageFlipListener asInterface(IBinder binder)
      {
        if (binder == null)
          return null;
        IInterface iin = binder.queryLocalInterface("com.velmevex.cmfb.voice.IVRPageFlipListener");
        if ((iin != null) && ((iin instanceof IVRPageFlipListener)))
          return (IVRPageFlipListener)iin;
        return new PageFlipProxy(binder);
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
          reply.writeString("com.velmevex.cmfb.voice.IVRPageFlipListener");
          return true;
        case 1:
          data.enforceInterface("com.velmevex.cmfb.voice.IVRPageFlipListener");
          onNextPage();
          return true;
        // Code 2 has no body in the switch, so control drops out of it to the previous-page call
        // below; unknown codes have already returned through default.
        case 2:
        }
        data.enforceInterface("com.velmevex.cmfb.voice.IVRPageFlipListener");
        onPreviousPage();
        return true;
      }
    }
}
