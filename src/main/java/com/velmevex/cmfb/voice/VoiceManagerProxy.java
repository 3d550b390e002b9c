package com.velmevex.cmfb.voice;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of IVoiceManager for a binder in another process: codes 1 to 6 in the order the
 * interface declares them, each waiting for the stub's reply.
 */
class VoiceManagerProxy implements IVoiceManager {

	private IBinder remote;

	VoiceManagerProxy(IBinder _remote) {
		remote = _remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public void startListening() throws RemoteException {
		call(1, null, null, 0);
	}

	@Override
	public void stopListening() throws RemoteException {
		call(2, null, null, 0);
	}

	@Override
	public void speakText(String text, int chunk) throws RemoteException {
		call(3, null, text, chunk);
	}

	@Override
	public void setItemSelectedListener(IVRItemSelectedListener listener) throws RemoteException {
		call(4, listener, null, 0);
	}

	@Override
	public void setApplicationListener(IVRApplicationListener listener) throws RemoteException {
		call(5, listener, null, 0);
	}

	@Override
	public void setPageFlipListener(IVRPageFlipListener listener) throws RemoteException {
		call(6, listener, null, 0);
	}

	/**
	 * Code 3 writes the text then the chunk; codes 4 to 6 write the listener's binder (null for
	 * none); 1 and 2 write nothing but the token.
	 */
	private void call(int code, IInterface listener, String text, int chunk)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.velmevex.cmfb.voice.IVoiceManager");
			if (code == 3) {
				data.writeString(text);
				data.writeInt(chunk);
			} else if (code >= 4) {
				data.writeStrongBinder(listener != null ? listener.asBinder() : null);
			}
			remote.transact(code, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
