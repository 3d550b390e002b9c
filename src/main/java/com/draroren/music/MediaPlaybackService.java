package com.draroren.music;

import android.app.Service;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Local music player, bound with action "<package>.IMediaPlaybackService". It plays MediaStore
 * audio by id from a queue, reports to the registered listeners and sends the
 * com.android.music.metachanged / playstatechanged / queuechanged broadcasts.
 */
public class MediaPlaybackService extends Service implements MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener {

	private static final String TAG = "MediaPlaybackService";

	public static final String META_CHANGED = "com.android.music.metachanged";
	public static final String PLAYSTATE_CHANGED = "com.android.music.playstatechanged";
	public static final String QUEUE_CHANGED = "com.android.music.queuechanged";

	private MediaPlayer player;
	private boolean prepared;
	private boolean playing;
	private long[] queue = new long[0];
	/** Index into queue of the current song. */
	private int queuePosition = -1;
	/** The order songs play in: the queue's own order, or a shuffled one. */
	private int[] playOrder = new int[0];
	private int orderPosition = -1;
	private int shuffleMode = 0;
	private int repeatMode = 0;
	private long albumId = -1;
	private String trackName, albumName, artistName;
	private final List<IMediaPlaybackListener> listeners = new ArrayList<IMediaPlaybackListener>();
	private final Random random = new Random();

	private final IMediaPlaybackService.Stub binder = new ServiceStub();

	@Override
	public void onCreate() {
		super.onCreate();
		player = new MediaPlayer();
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setOnCompletionListener(this);
		player.setOnErrorListener(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		player.release();
		player = null;
		super.onDestroy();
	}

	void open(long[] list, int position) {
		queue = list == null ? new long[0] : list.clone();
		if (queue.length == 0) {
			stop();
			return;
		}
		queuePosition = Math.max(0, Math.min(position, queue.length - 1));
		makePlayOrder();
		notifyChange(QUEUE_CHANGED);
		openCurrent();
		play();
	}

	/**
	 * In shuffle mode the current song comes first and the rest follow in random order.
	 */
	private void makePlayOrder() {
		playOrder = new int[queue.length];
		for (int i = 0; i < playOrder.length; i++) {
			playOrder[i] = i;
		}
		if (shuffleMode == 1 && queuePosition >= 0) {
			playOrder[queuePosition] = 0;
			playOrder[0] = queuePosition;
			for (int i = playOrder.length - 1; i > 1; i--) {
				int j = 1 + random.nextInt(i);
				int t = playOrder[i];
				playOrder[i] = playOrder[j];
				playOrder[j] = t;
			}
			orderPosition = 0;
		} else {
			orderPosition = queuePosition;
		}
	}

	/**
	 * Loads the song at queuePosition into the player and reads its title, album and artist.
	 */
	private void openCurrent() {
		long id = queue[queuePosition];
		trackName = albumName = artistName = null;
		albumId = -1;
		Cursor c = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ALBUM,
						MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM_ID },
				MediaStore.Audio.Media._ID + "=?", new String[] { String.valueOf(id) }, null);
		if (c != null) {
			if (c.moveToFirst()) {
				trackName = c.getString(0);
				albumName = c.getString(1);
				artistName = c.getString(2);
				albumId = c.getLong(3);
			}
			c.close();
		}
		prepared = false;
		player.reset();
		try {
			Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
			player.setDataSource(this, uri);
			player.prepare();
			prepared = true;
		} catch (Exception e) {
			Log.e(TAG, "cannot open " + id, e);
		}
		notifyChange(META_CHANGED);
		for (IMediaPlaybackListener l : listenersCopy()) {
			try {
				l.onTrackIndexChanged(queuePosition);
				l.onPlayListIndexReceived(queuePosition, orderPosition);
			} catch (RemoteException e) {
				Log.e(TAG, "listener", e);
			}
		}
	}

	/**
	 * After stop the current song is loaded again.
	 */
	void play() {
		if (!prepared && queue.length > 0) {
			openCurrent();
		}
		if (!prepared) {
			return;
		}
		player.start();
		setPlaying(true, 0);
	}

	void pause() {
		if (playing) {
			player.pause();
			setPlaying(false, 1);
		}
	}

	void stop() {
		if (prepared) {
			player.stop();
			prepared = false;
		}
		setPlaying(false, 2);
	}

	/**
	 * Moves by one in the play order, wrapping at both ends, and plays.
	 */
	void step(int delta) {
		if (queue.length == 0) {
			return;
		}
		orderPosition = (orderPosition + delta + playOrder.length) % playOrder.length;
		queuePosition = playOrder[orderPosition];
		openCurrent();
		play();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Repeat 1 plays the same song again; 0 and 2 go on to the next one, after the last song
		// back to the first.
		if (repeatMode == 1) {
			player.seekTo(0);
			play();
		} else {
			step(1);
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.e(TAG, "player error " + what + "," + extra);
		prepared = false;
		setPlaying(false, 2);
		for (IMediaPlaybackListener l : listenersCopy()) {
			try {
				l.onError(what, extra);
			} catch (RemoteException e) {
				Log.e(TAG, "listener", e);
			}
		}
		return true;
	}

	/**
	 * @param state 0 playing, 1 paused, 2 stopped
	 */
	private void setPlaying(boolean playing, int state) {
		this.playing = playing;
		notifyChange(PLAYSTATE_CHANGED);
		for (IMediaPlaybackListener l : listenersCopy()) {
			try {
				l.onPlaybackStateChanged(state);
				l.onPlayStateChanged(state);
			} catch (RemoteException e) {
				Log.e(TAG, "listener", e);
			}
		}
	}

	private void notifyChange(String what) {
		Intent i = new Intent(what);
		i.setPackage(getPackageName());
		i.putExtra("id", getAudioId());
		i.putExtra("track", trackName);
		i.putExtra("artist", artistName);
		i.putExtra("album", albumName);
		i.putExtra("playing", playing);
		sendBroadcast(i);
	}

	private List<IMediaPlaybackListener> listenersCopy() {
		synchronized (listeners) {
			return new ArrayList<IMediaPlaybackListener>(listeners);
		}
	}

	long getAudioId() {
		return queuePosition >= 0 && queuePosition < queue.length ? queue[queuePosition] : -1;
	}

	void setShuffleMode(int mode) {
		if (mode == shuffleMode) {
			return;
		}
		shuffleMode = mode;
		makePlayOrder();
		notifyMode(shuffleMode);
	}

	void setRepeatMode(int mode) {
		repeatMode = mode;
		notifyMode(repeatMode);
	}

	private void notifyMode(int mode) {
		for (IMediaPlaybackListener l : listenersCopy()) {
			try {
				l.onModeChanged(mode);
				l.onPlayModeChanged(mode);
			} catch (RemoteException e) {
				Log.e(TAG, "listener", e);
			}
		}
	}

	class ServiceStub extends IMediaPlaybackService.Stub {

		@Override
		public void registerListener(IMediaPlaybackListener listener) {
			synchronized (listeners) {
				if (listener != null && !listeners.contains(listener)) {
					listeners.add(listener);
				}
			}
		}

		@Override
		public void unregisterListener(IMediaPlaybackListener listener) {
			synchronized (listeners) {
				listeners.remove(listener);
			}
		}

		@Override
		public void open(long[] list, int position) {
			MediaPlaybackService.this.open(list, position);
		}

		@Override
		public long[] getQueue() {
			return queue.clone();
		}

		@Override
		public int getQueuePosition() {
			return queuePosition;
		}

		@Override
		public boolean isPlaying() {
			return playing;
		}

		@Override
		public void play() {
			MediaPlaybackService.this.play();
		}

		@Override
		public void pause() {
			MediaPlaybackService.this.pause();
		}

		@Override
		public void stop() {
			MediaPlaybackService.this.stop();
		}

		@Override
		public void playPrevious() {
			step(-1);
		}

		@Override
		public void playNext() {
			step(1);
		}

		@Override
		public long duration() {
			return prepared ? player.getDuration() : -1;
		}

		@Override
		public long position() {
			return prepared ? player.getCurrentPosition() : -1;
		}

		@Override
		public long seek(long position) {
			if (!prepared) {
				return -1;
			}
			player.seekTo((int) position);
			return position;
		}

		@Override
		public long getAudioId() {
			return MediaPlaybackService.this.getAudioId();
		}

		@Override
		public long getAlbumId() {
			return albumId;
		}

		@Override
		public String getTrackName() {
			return trackName;
		}

		@Override
		public String getAlbumName() {
			return albumName;
		}

		@Override
		public String getArtistName() {
			return artistName;
		}

		@Override
		public int getShuffleMode() {
			return shuffleMode;
		}

		@Override
		public void setShuffleMode(int mode) {
			MediaPlaybackService.this.setShuffleMode(mode);
		}

		@Override
		public int getRepeatMode() {
			return repeatMode;
		}

		@Override
		public void setRepeatMode(int mode) {
			MediaPlaybackService.this.setRepeatMode(mode);
		}
	}
}
