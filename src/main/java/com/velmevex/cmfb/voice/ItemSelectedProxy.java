/*
 * Client-side proxy that sends an item selection to a remote listener as a one-way binder call:
 * interface token, then the index, under transaction code 1.
 */
package com.velmevex.cmfb.voice;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ItemSelectedProxy implements IVRItemSelectedListener {

	private IBinder remote;
	
	ItemSelectedProxy(IBinder _remote) {
		remote = _remote;
	}
	
	@Override
	public void onItemSelected(int index) throws RemoteException {
		Parcel out = Parcel.obtain();
		
		try {
			out.writeInterfaceToken("com.velmevex.cmfb.voice.IVRItemSelectedListener");
			out.writeInt(index);
			// One-way, so this returns without waiting for the remote side.
			remote.transact(1, out, null, IBinder.FLAG_ONEWAY);
		} finally {
			out.recycle();
		}
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

}
