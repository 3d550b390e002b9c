package com.draroren.kaola;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callbacks from the player service to each registered listener. Stub transaction codes 1 to 4
 * follow this method order.
 */
public interface IKaolaMusicPlayListener extends IInterface{

	public void onPlayStateChanged(int state) throws RemoteException;

	public void onBufferingChanged(int buffering) throws RemoteException;

	/**
	 * Position and duration travel as two longs, in this order.
	 */
	public void onProgressChanged(long position, long duration) throws RemoteException;

	public void onPlayIndexChanged(int index, int playMode) throws RemoteException;
}
