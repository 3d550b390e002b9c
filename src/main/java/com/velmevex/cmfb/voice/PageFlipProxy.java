/*
 * Client-side proxy that forwards page flips to a remote listener as one-way binder calls carrying
 * only the interface token; next page is transaction code 1 and previous page code 2.
 */
package com.velmevex.cmfb.voice;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class PageFlipProxy implements IVRPageFlipListener {

	private IBinder remote;
	
	PageFlipProxy(IBinder _remote) {
		remote = _remote;
	}
	
	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public void onNextPage() throws RemoteException {
		Parcel out = Parcel.obtain();
		
		try {
			out.writeInterfaceToken("com.velmevex.cmfb.voice.IVRPageFlipListener");
			remote.transact(1, out, null, IBinder.FLAG_ONEWAY);
		} finally {
			// Recycled in finally, so a failing transact does not leak the parcel.
			out.recycle();
		}
	}

	@Override
	public void onPreviousPage() throws RemoteException {
		Parcel out = Parcel.obtain();
		
		try {
			out.writeInterfaceToken("com.velmevex.cmfb.voice.IVRPageFlipListener");
			remote.transact(2, out, null, IBinder.FLAG_ONEWAY);
		} finally {
			out.recycle();
		}
	}

}
