package com.draroren.kaola;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of IKaolaMusicPlayListener, the service's end of a listener in another process. Each
 * call writes the interface token and its arguments, sends the fixed code and waits for the reply.
 */
class KaolaMusicPlayListenerProxy implements IKaolaMusicPlayListener {

	private IBinder remote;
	KaolaMusicPlayListenerProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public void onPlayStateChanged(int state) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.draroren.kaola.IKaolaMusicPlayListener");
			data.writeInt(state);
			remote.transact(1, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void onBufferingChanged(int buffering) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.draroren.kaola.IKaolaMusicPlayListener");
			data.writeInt(buffering);
			remote.transact(2, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void onProgressChanged(long position, long duration) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.draroren.kaola.IKaolaMusicPlayListener");
			data.writeLong(position);
			data.writeLong(duration);
			remote.transact(3, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void onPlayIndexChanged(int index, int playMode) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.draroren.kaola.IKaolaMusicPlayListener");
			data.writeInt(index);
			data.writeInt(playMode);
			remote.transact(4, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
