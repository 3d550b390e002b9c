/*
 * Defines the callbacks a playback service uses to report play state, buffering, progress and
 * track index, plus a Binder Stub that receives them across processes. A caller sends a
 * transaction code from 1 to 4 with a Parcel holding the interface token and the arguments.
 * Stub.onTransact checks the token, reads the arguments in order and calls the matching abstract
 * method. asInterface turns an IBinder back into a listener, using the local object when the
 * binder lives in the same process and a KaolaMusicPlayListenerProxy otherwise.
 */
package com.draroren.kaola;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IKaolaMusicPlayListener extends IInterface{

	public void onPlayStateChanged(int state) throws RemoteException;

	public void onBufferingChanged(int buffering) throws RemoteException;

	public void onProgressChanged(long position, long duration) throws RemoteException;

	public void onPlayIndexChanged(int index, int playMode) throws RemoteException;

    public static abstract class Stub extends Binder implements
    		IKaolaMusicPlayListener {
    	public Stub() {
    		// Registering under the descriptor lets queryLocalInterface in asInterface find this
    		// object for in-process callers; senders must write the same string as their token.
    		attachInterface(this, "com.draroren.kaola.IKaolaMusicPlayListener");
    	}

    	@Override
    	public IBinder asBinder() {
    		return this;
    	}

    	@Override
    	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    			throws RemoteException {
    		boolean result = true;
    		// Codes 1 to 4 follow the order of the methods above, and senders must use the same
    		// numbering and argument order; for example, code 3 reads position and then duration
    		// as two longs.
    		switch (code) {
    		case INTERFACE_TRANSACTION:
    			reply.writeString("com.draroren.kaola.IKaolaMusicPlayListener");
    			break;
    		case 1:
    			// enforceInterface throws SecurityException if the caller wrote a different
    			// interface token, and it runs before any argument is read.
    			data.enforceInterface("com.draroren.kaola.IKaolaMusicPlayListener");
    			onPlayStateChanged(data.readInt());
    			reply.writeNoException();
    			break;
    		case 2:
    			data.enforceInterface("com.draroren.kaola.IKaolaMusicPlayListener");
    			onBufferingChanged(data.readInt());
    			reply.writeNoException();
    			break;
    		case 3:
    			data.enforceInterface("com.draroren.kaola.IKaolaMusicPlayListener");
    			onProgressChanged(data.readLong(), data.readLong());
    			reply.writeNoException();
    			break;
    		case 4:
    			data.enforceInterface("com.draroren.kaola.IKaolaMusicPlayListener");
    			onPlayIndexChanged(data.readInt(), data.readInt());
    			reply.writeNoException();
    			break;
    		default:
    			// Unknown codes go to Binder, which handles its own system transactions and
    			// returns false for the rest.
    			result = super.onTransact(code, data, reply, flags);
    		}
    		return result;
    	}

    	public static IKaolaMusicPlayListener asInterface(IBinder obj) {
    		IKaolaMusicPlayListener result = null;
    		if (obj == null) {
    			result = null;
    		} else {
    			IInterface iin = obj.queryLocalInterface("com.draroren.kaola.IKaolaMusicPlayListener");
    			// A same-process binder yields the Stub itself, so calls run directly with no
    			// parceling.
    			if(iin != null && iin instanceof IKaolaMusicPlayListener) {
    				result = (IKaolaMusicPlayListener) iin;
    			} else {
    				result = new KaolaMusicPlayListenerProxy(obj);
    			}
    		}
    		return result;
    	}
    }
}
