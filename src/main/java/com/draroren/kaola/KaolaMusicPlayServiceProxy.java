/*
 * Client-side IKaolaMusicPlayService that turns each method call into a synchronous Binder
 * transaction on the wrapped IBinder. Every method obtains a request Parcel and a reply Parcel and
 * writes the interface token and any argument. It then calls transact with the code that
 * IKaolaMusicPlayService.Stub.onTransact maps to the same method, and readException rethrows any
 * error the service reported before a result is read. Both Parcels are recycled in a finally
 * block, so they go back to the pool even when transact or readException throws.
 * IKaolaMusicPlayService.Stub.asInterface creates instances when the binder belongs to another
 * process.
 */
package com.draroren.kaola;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class KaolaMusicPlayServiceProxy implements IKaolaMusicPlayService {

	/**
	 * The service's binder. Every call goes through it, and asBinder hands it back, so sending
	 * this proxy over Binder sends the service binder itself.
	 */
	private IBinder remote;
	KaolaMusicPlayServiceProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public boolean isPlaying() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		boolean playing = true;
		try {
			data.writeInterfaceToken("com.draroren.kaola.IKaolaMusicPlayService");
			// Flag 0 makes the call two-way: the thread blocks until the service has written the
			// reply, and a dead remote surfaces as RemoteException.
			remote.transact(1, data, reply, 0);
			// This must run before the result is read, because the reply starts with the Stub's
			// exception marker; if that marker reports an error, this throws instead.
			reply.readException();
			// Any non-zero int counts as true, which matches the Stub's encoding of 1 and 0.
			playing = (0 != reply.readInt());
		} finally {
			// Recycling returns both Parcels to the pool, so neither may be touched after this
			// point.
			reply.recycle();
			data.recycle();
		}
		return playing;
	}

	@Override
	public void play() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.draroren.kaola.IKaolaMusicPlayService");
			remote.transact(2, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void pause() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.draroren.kaola.IKaolaMusicPlayService");
			remote.transact(3, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void stop() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.draroren.kaola.IKaolaMusicPlayService");
			remote.transact(4, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void playPrevious() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.draroren.kaola.IKaolaMusicPlayService");
			remote.transact(5, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void playNext() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.draroren.kaola.IKaolaMusicPlayService");
			// Each of the argument-free commands differs only in its code: here 6 for playNext,
			// where play uses 2, pause 3, stop 4 and playPrevious 5.
			remote.transact(6, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public long getDuration() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		long duration = 0;
		try {
			data.writeInterfaceToken("com.draroren.kaola.IKaolaMusicPlayService");
			remote.transact(7, data, reply, 0);
			reply.readException();
			// The duration is the only value after the exception marker, read as a long to match
			// the Stub's writeLong.
			duration = reply.readLong();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return duration;
	}

	@Override
	public long getPosition() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		long position = 0;
		try {
			data.writeInterfaceToken("com.draroren.kaola.IKaolaMusicPlayService");
			remote.transact(8, data, reply, 0);
			reply.readException();
			position = reply.readLong();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return position;
	}

	@Override
	public long seekTo(long position) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		long currentPosition = 0;
		try {
			data.writeInterfaceToken("com.draroren.kaola.IKaolaMusicPlayService");
			// The argument goes right after the token, where the Stub's data.readLong expects it.
			data.writeLong(position);
			remote.transact(9, data, reply, 0);
			reply.readException();
			// This is the value the service's seekTo returned, which the caller receives in place
			// of the position it passed.
			currentPosition = reply.readLong();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return currentPosition;
	}

	@Override
	public void togglePlayMode() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.draroren.kaola.IKaolaMusicPlayService");
			remote.transact(10, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void registerListener(IKaolaMusicPlayListener listener)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.draroren.kaola.IKaolaMusicPlayService");
			// A null listener is sent as a null binder, and the Stub then passes null to
			// registerListener; otherwise asBinder supplies the binder the service calls back
			// through.
			data.writeStrongBinder(listener != null ? listener.asBinder() : null);
			remote.transact(11, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void unregisterListener(IKaolaMusicPlayListener listener)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.draroren.kaola.IKaolaMusicPlayService");
			data.writeStrongBinder(listener != null ? listener.asBinder() : null);
			// Uses the same encoding as registerListener, but under code 12.
			remote.transact(12, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
