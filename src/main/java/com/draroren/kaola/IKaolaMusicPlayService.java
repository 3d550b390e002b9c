/*
 * Declares the remote controls of a music playback service (transport commands, duration and
 * position queries, seeking, play mode toggling and listener registration) and a Binder Stub that
 * serves them. A client's transaction code from 1 to 12 selects the method. onTransact checks the
 * interface token, reads any arguments, calls the service implementation, then writes a
 * no-exception marker followed by any return value. Listener arguments arrive as binders and are
 * wrapped by IKaolaMusicPlayListener.Stub.asInterface so the service can call back into the
 * client. asInterface returns the local object in-process and a KaolaMusicPlayServiceProxy
 * otherwise, and that proxy must use the same codes and Parcel layout.
 */
package com.draroren.kaola;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IKaolaMusicPlayService extends IInterface{

	public boolean isPlaying() throws RemoteException;

	public void play() throws RemoteException;

	public void pause() throws RemoteException;

	public void stop() throws RemoteException;

	public void playPrevious() throws RemoteException;

	public void playNext() throws RemoteException;

	public long getDuration() throws RemoteException;

	public long getPosition() throws RemoteException;

	/**
	 * The returned long travels back to the caller in the reply Parcel, after the no-exception
	 * marker.
	 */
	public long seekTo(long position) throws RemoteException;

	public void togglePlayMode() throws RemoteException;

	/**
	 * The listener crosses processes as a binder; when the service runs in another process it
	 * receives a proxy wrapping the caller's binder, not the caller's object.
	 */
	public void registerListener(IKaolaMusicPlayListener listener) throws RemoteException;

	public void unregisterListener(IKaolaMusicPlayListener listener) throws RemoteException;

    public static abstract class Stub extends Binder implements
    		IKaolaMusicPlayService {
    	public Stub() {
    		// The descriptor must match the token KaolaMusicPlayServiceProxy writes, or
    		// enforceInterface rejects the call.
    		attachInterface(this, "com.draroren.kaola.IKaolaMusicPlayService");
    	}

    	@Override
    	public IBinder asBinder() {
    		return this;
    	}

    	@Override
    	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    			throws RemoteException {
    		boolean result = true;
    		switch (code) {
    		case INTERFACE_TRANSACTION:
    			reply.writeString("com.draroren.kaola.IKaolaMusicPlayService");
    			break;
    		case 1:
    			data.enforceInterface("com.draroren.kaola.IKaolaMusicPlayService");
    			// The exception marker is written before the result, and the proxy reads them in
    			// that order; the boolean travels as an int, 1 for true and 0 for false.
    			boolean isPlaying = isPlaying();
    			reply.writeNoException();
    			reply.writeInt(isPlaying ? 1 : 0);
    			break;
    		case 2:
    			data.enforceInterface("com.draroren.kaola.IKaolaMusicPlayService");
    			play();
    			reply.writeNoException();
    			break;
    		case 3:
    			data.enforceInterface("com.draroren.kaola.IKaolaMusicPlayService");
    			pause();
    			reply.writeNoException();
    			break;
    		case 4:
    			data.enforceInterface("com.draroren.kaola.IKaolaMusicPlayService");
    			stop();
    			reply.writeNoException();
    			break;
    		case 5:
    			data.enforceInterface("com.draroren.kaola.IKaolaMusicPlayService");
    			playPrevious();
    			reply.writeNoException();
    			break;
    		case 6:
    			data.enforceInterface("com.draroren.kaola.IKaolaMusicPlayService");
    			playNext();
    			reply.writeNoException();
    			break;
    		case 7:
    			data.enforceInterface("com.draroren.kaola.IKaolaMusicPlayService");
    			long duration = getDuration();
    			reply.writeNoException();
    			reply.writeLong(duration);
    			break;
    		case 8:
    			data.enforceInterface("com.draroren.kaola.IKaolaMusicPlayService");
    			long position = getPosition();
    			reply.writeNoException();
    			reply.writeLong(position);
    			break;
    		case 9:
    			data.enforceInterface("com.draroren.kaola.IKaolaMusicPlayService");
    			// The single long argument is the requested position; the long the service returns
    			// goes back after the exception marker.
    			long seekPosition = seekTo(data.readLong());
    			reply.writeNoException();
    			reply.writeLong(seekPosition);
    			break;
    		case 10:
    			data.enforceInterface("com.draroren.kaola.IKaolaMusicPlayService");
    			togglePlayMode();
    			reply.writeNoException();
    			break;
    		case 11:
    			data.enforceInterface("com.draroren.kaola.IKaolaMusicPlayService");
    			// If the client wrote a null binder, readStrongBinder gives null and asInterface
    			// passes null on to registerListener.
    			registerListener(IKaolaMusicPlayListener.Stub.asInterface(data.readStrongBinder()));
    			reply.writeNoException();
    			break;
    		case 12:
    			data.enforceInterface("com.draroren.kaola.IKaolaMusicPlayService");
    			unregisterListener(IKaolaMusicPlayListener.Stub.asInterface(data.readStrongBinder()));
    			reply.writeNoException();
    			break;
    		default:
    			// Any other code is left to Binder, which answers its own system transactions and
    			// returns false for the rest.
    			result = super.onTransact(code, data, reply, flags);
    			break;
    		}
    		return result;
    	}

    	public static IKaolaMusicPlayService asInterface(IBinder obj) {
    		IKaolaMusicPlayService result = null;
    		if (obj == null) {
    			result = null;
    		} else {
    			IInterface iin = obj.queryLocalInterface("com.draroren.kaola.IKaolaMusicPlayService");
    			// In-process callers get the service object itself, so no Parcel is built for
    			// their calls.
    			if(iin != null && iin instanceof IKaolaMusicPlayService) {
    				result = (IKaolaMusicPlayService) iin;
    			} else {
    				result = new KaolaMusicPlayServiceProxy(obj);
    			}
    		}
    		return result;
    	}
    }
}
