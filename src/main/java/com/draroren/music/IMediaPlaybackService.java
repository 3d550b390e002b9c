package com.draroren.music;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Interface of the local playback service, bound with action "<package>.IMediaPlaybackService".
 * Times are in milliseconds, ids are MediaStore audio ids. Shuffle: 0 in order, 1 shuffle.
 * Repeat: 1 current song, 0 and 2 the whole queue.
 */
public interface IMediaPlaybackService extends IInterface {

	public void registerListener(IMediaPlaybackListener listener) throws RemoteException;

	public void unregisterListener(IMediaPlaybackListener listener) throws RemoteException;

	/**
	 * Replaces the queue and starts the song at position.
	 */
	public void open(long[] list, int position) throws RemoteException;

	public long[] getQueue() throws RemoteException;

	public int getQueuePosition() throws RemoteException;

	public boolean isPlaying() throws RemoteException;

	public void play() throws RemoteException;

	public void pause() throws RemoteException;

	public void stop() throws RemoteException;

	public void playPrevious() throws RemoteException;

	public void playNext() throws RemoteException;

	public long duration() throws RemoteException;

	public long position() throws RemoteException;

	public long seek(long position) throws RemoteException;

	public long getAudioId() throws RemoteException;

	public long getAlbumId() throws RemoteException;

	public String getTrackName() throws RemoteException;

	public String getAlbumName() throws RemoteException;

	public String getArtistName() throws RemoteException;

	public int getShuffleMode() throws RemoteException;

	public void setShuffleMode(int mode) throws RemoteException;

	public int getRepeatMode() throws RemoteException;

	public void setRepeatMode(int mode) throws RemoteException;

	public static abstract class Stub extends Binder implements IMediaPlaybackService {
		public Stub() {
			attachInterface(this, "com.draroren.music.IMediaPlaybackService");
		}

		/**
		 * The service runs in this process, so the binder is the service's own stub. Null, or a
		 * binder of another interface, gives null.
		 */
		public static IMediaPlaybackService asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface iin = binder.queryLocalInterface("com.draroren.music.IMediaPlaybackService");
			if (iin instanceof IMediaPlaybackService) {
				return (IMediaPlaybackService) iin;
			}
			return null;
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
