/*
 * Defines a Binder callback that carries one int index, and a Stub that turns incoming
 * transactions into onItemSelected calls. asInterface returns the local object when the binder is
 * in the same process, or an ItemSelectedProxy for a remote binder. The index is read as a single
 * int, so the sender must write exactly one int after the interface token.
 */
package com.velmevex.cmfb.voice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IVRItemSelectedListener extends IInterface {
    public abstract void onItemSelected(int index) throws RemoteException;

    public static abstract class Stub extends Binder
      implements IVRItemSelectedListener
    {
      public Stub()
      {
        attachInterface(this, "com.velmevex.cmfb.voice.IVRItemSelectedListener");
      }

      public static IVRItemSelectedListener asInterface(IBinder binder)
      {
        if (binder == null)
          return null;
        IInterface iin = binder.queryLocalInterface("com.velmevex.cmfb.voice.IVRItemSelectedListener");
        if ((iin != null) && ((iin instanceof IVRItemSelectedListener)))
          return (IVRItemSelectedListener)iin;
        return new ItemSelectedProxy(binder);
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
          reply.writeString("com.velmevex.cmfb.voice.IVRItemSelectedListener");
          return true;
        // Code 1 has no body of its own and breaks out of the switch; the code after the switch
        // checks the token, reads the index and dispatches it.
        case 1:
        }
        data.enforceInterface("com.velmevex.cmfb.voice.IVRItemSelectedListener");
        int index = data.readInt();
        onItemSelected(index);
        return true;
      }
    }
}
