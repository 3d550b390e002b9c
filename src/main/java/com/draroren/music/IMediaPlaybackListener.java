package com.draroren.music;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callbacks from the playback service to each registered listener. The service runs in this
 * process, so listeners are called directly on the main thread. Play states: 0 playing, 1 paused,
 * 2 stopped.
 */
public interface IMediaPlaybackListener extends IInterface {

	public void onPlaybackStateChanged(int state) throws RemoteException;

	public void onTrackIndexChanged(int index) throws RemoteException;

	public void onSizeChanged(int width, int height) throws RemoteException;

	public void onPositionChanged(long position, long duration) throws RemoteException;

	public void onModeChanged(int mode) throws RemoteException;

	public void onProgressChanged(long position, long duration) throws RemoteException;

	public void onPlayListIndexReceived(int index, int shuffleIndex) throws RemoteException;

	public void onPlayModeChanged(int mode) throws RemoteException;

	public void onError(int what, int extra) throws RemoteException;

	public void onPlayStateChanged(int state) throws RemoteException;

	/**
	 * Every callback does nothing here; each listener overrides the ones it needs.
	 */
	public static abstract class Stub extends Binder implements IMediaPlaybackListener {
		public Stub() {
			attachInterface(this, "com.draroren.music.IMediaPlaybackListener");
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public void onPlaybackStateChanged(int state) {
		}

		@Override
		public void onTrackIndexChanged(int index) {
		}

		@Override
		public void onSizeChanged(int width, int height) {
		}

		@Override
		public void onPositionChanged(long position, long duration) {
		}

		@Override
		public void onModeChanged(int mode) {
		}

		@Override
		public void onProgressChanged(long position, long duration) {
		}

		@Override
		public void onPlayListIndexReceived(int index, int shuffleIndex) {
		}

		@Override
		public void onPlayModeChanged(int mode) {
		}

		@Override
		public void onError(int what, int extra) {
		}

		@Override
		public void onPlayStateChanged(int state) {
		}
	}
}
