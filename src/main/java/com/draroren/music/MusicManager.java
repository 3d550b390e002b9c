package com.draroren.music;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

/**
 * The screens' view of the playback service. Every call goes to the service and a RemoteException
 * is logged and answered with an empty value.
 */
public class MusicManager {

	private static final String TAG = "MusicManager";

	/**
	 * A long press on previous or next moves the position by this much every SEEK_INTERVAL ms until
	 * stopSeek.
	 */
	static final long SEEK_STEP = 3000;
	static final long SEEK_INTERVAL = 300;

	private final IMediaPlaybackService service;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Runnable seekTask;
	private boolean playbackFlag;
	private boolean playlistControl;

	MusicManager(IMediaPlaybackService service) {
		this.service = service;
	}

	public boolean isPlaying() {
		try {
			return service.isPlaying();
		} catch (RemoteException e) {
			Log.e(TAG, "isPlaying", e);
			return false;
		}
	}

	public void play() {
		try {
			service.play();
		} catch (RemoteException e) {
			Log.e(TAG, "play", e);
		}
	}

	public void pause() {
		try {
			service.pause();
		} catch (RemoteException e) {
			Log.e(TAG, "pause", e);
		}
	}

	public void next() {
		try {
			service.playNext();
		} catch (RemoteException e) {
			Log.e(TAG, "next", e);
		}
	}

	public void previous() {
		try {
			service.playPrevious();
		} catch (RemoteException e) {
			Log.e(TAG, "previous", e);
		}
	}

	public void seekBack() {
		startSeek(-SEEK_STEP);
	}

	public void seekForward() {
		startSeek(SEEK_STEP);
	}

	private void startSeek(final long step) {
		stopSeek();
		seekTask = new Runnable() {
			@Override
			public void run() {
				long position = Math.max(0, Math.min(getPosition() + step, getDuration()));
				seekTo(position);
				handler.postDelayed(this, SEEK_INTERVAL);
			}
		};
		handler.post(seekTask);
	}

	public void stopSeek() {
		if (seekTask != null) {
			handler.removeCallbacks(seekTask);
			seekTask = null;
		}
	}

	public void seekTo(long position) {
		try {
			service.seek(position);
		} catch (RemoteException e) {
			Log.e(TAG, "seekTo", e);
		}
	}

	public long getDuration() {
		try {
			return service.duration();
		} catch (RemoteException e) {
			Log.e(TAG, "getDuration", e);
			return 0;
		}
	}

	public long getPosition() {
		try {
			return service.position();
		} catch (RemoteException e) {
			Log.e(TAG, "getPosition", e);
			return 0;
		}
	}

	public long[] loadQueue(Context context) {
		return getQueue();
	}

	public long[] getQueue() {
		try {
			return service.getQueue();
		} catch (RemoteException e) {
			Log.e(TAG, "getQueue", e);
			return new long[0];
		}
	}

	public int getCurrentIndex() {
		return getQueuePosition();
	}

	public int getQueuePosition() {
		try {
			return service.getQueuePosition();
		} catch (RemoteException e) {
			Log.e(TAG, "getQueuePosition", e);
			return -1;
		}
	}

	public long getAudioId() {
		try {
			return service.getAudioId();
		} catch (RemoteException e) {
			Log.e(TAG, "getAudioId", e);
			return -1;
		}
	}

	public long getAlbumId() {
		try {
			return service.getAlbumId();
		} catch (RemoteException e) {
			Log.e(TAG, "getAlbumId", e);
			return -1;
		}
	}

	public String getMusicName() {
		try {
			return service.getTrackName();
		} catch (RemoteException e) {
			Log.e(TAG, "getMusicName", e);
			return null;
		}
	}

	public String getAlbumName() {
		try {
			return service.getAlbumName();
		} catch (RemoteException e) {
			Log.e(TAG, "getAlbumName", e);
			return null;
		}
	}

	public String getArtistName() {
		try {
			return service.getArtistName();
		} catch (RemoteException e) {
			Log.e(TAG, "getArtistName", e);
			return null;
		}
	}

	public int getShuffleMode() {
		try {
			return service.getShuffleMode();
		} catch (RemoteException e) {
			Log.e(TAG, "getShuffleMode", e);
			return 0;
		}
	}

	public void setShuffleMode(int mode) {
		try {
			service.setShuffleMode(mode);
		} catch (RemoteException e) {
			Log.e(TAG, "setShuffleMode", e);
		}
	}

	public int getRepeatMode() {
		try {
			return service.getRepeatMode();
		} catch (RemoteException e) {
			Log.e(TAG, "getRepeatMode", e);
			return 0;
		}
	}

	public void setRepeatMode(int mode) {
		try {
			service.setRepeatMode(mode);
		} catch (RemoteException e) {
			Log.e(TAG, "setRepeatMode", e);
		}
	}

	/**
	 * Queues the ids of column 0 of every cursor row and plays the row at position.
	 */
	public void playAll(Context context, Cursor cursor, int position) {
		if (cursor == null || cursor.getCount() == 0) {
			return;
		}
		long[] list = new long[cursor.getCount()];
		cursor.moveToFirst();
		for (int i = 0; i < list.length; i++) {
			list[i] = cursor.getLong(0);
			cursor.moveToNext();
		}
		playAll(context, list, position);
	}

	public void playAll(Context context, long[] list, int position) {
		try {
			service.open(list, position);
		} catch (RemoteException e) {
			Log.e(TAG, "playAll", e);
		}
	}

	public void registerPlaybackListener(IMediaPlaybackListener listener) {
		try {
			service.registerListener(listener);
		} catch (RemoteException e) {
			Log.e(TAG, "registerPlaybackListener", e);
		}
	}

	public void unregisterPlaybackListener(IMediaPlaybackListener listener) {
		try {
			service.unregisterListener(listener);
		} catch (RemoteException e) {
			Log.e(TAG, "unregisterPlaybackListener", e);
		}
	}

	/**
	 * Set by the song list when it attaches; stored only.
	 */
	public void setPlaybackFlag(boolean flag) {
		playbackFlag = flag;
	}

	/**
	 * Set by the playing-queue list when it attaches; stored only.
	 */
	public void setPlaylistControl(boolean control) {
		playlistControl = control;
	}
}
