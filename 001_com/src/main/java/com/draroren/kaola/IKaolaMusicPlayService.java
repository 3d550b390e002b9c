package com.draroren.kaola;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote control for the player. Codes 1 to 12 are hard-coded in the stub and proxy in this method
 * order, so reordering methods here renumbers nothing.
 */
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
	 * Returns the position the service reports after the seek.
	 */
	public long seekTo(long position) throws RemoteException;

	public void togglePlayMode() throws RemoteException;

	public void registerListener(IKaolaMusicPlayListener listener) throws RemoteException;

	public void unregisterListener(IKaolaMusicPlayListener listener) throws RemoteException;
}
