package com.draroren.kaola.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.draroren.kaola.IKaolaMusicPlayListener;
import com.draroren.kaola.http.bean.PlayInfo;
import com.draroren.kaola.play.PlayManager;

import java.util.List;

/**
 * The radio player. It plays PlayManager's current item (its play url or local file) with a
 * MediaPlayer, moves PlayManager.playingIndex through the current content's list, and reports every
 * change as the com.draroren.kaola.music.* broadcasts and to the registered listeners (the play
 * state 0=play, 1=pause, 2=stop goes through onBufferingChanged).
 */
public class KaolaMusicPlayService extends Service implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

	private static final String TAG = KaolaMusicPlayService.class.getSimpleName();

	static final int STATE_PLAY = 0;
	static final int STATE_PAUSE = 1;
	static final int STATE_STOP = 2;

	private final IBinder binder = new KaolaMusicPlayBinder(this);
	final RemoteCallbackList<IKaolaMusicPlayListener> listeners = new RemoteCallbackList<IKaolaMusicPlayListener>();
	private MediaPlayer player;
	private boolean prepared;
	private int state = STATE_STOP;

	/**
	 * One player for the service's life, made on the main thread, where the binder also runs every
	 * command.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		player = new MediaPlayer();
		player.setOnPreparedListener(this);
		player.setOnCompletionListener(this);
		player.setOnErrorListener(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		if (player != null) {
			player.release();
			player = null;
		}
		listeners.kill();
		super.onDestroy();
	}

	boolean isPlaying() {
		return state == STATE_PLAY;
	}

	/** Starts PlayManager's current item from its beginning. */
	void playCurrent() {
		PlayInfo playInfo = PlayManager.getInstance().getCurrentPlayInfo();
		if (playInfo == null) {
			return;
		}
		player.reset();
		prepared = false;
		sendBroadcast(new Intent("com.draroren.kaola.music.prepare_start"));
		sendBroadcast(new Intent("com.draroren.kaola.music.metachanged"));
		try {
			player.setDataSource(playInfo.getPlayurl());
			player.prepareAsync();
		} catch (Exception e) {
			Log.e(TAG, "cannot play " + playInfo.getPlayurl(), e);
			onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}
	}

	/** Resumes a paused or stopped item; with nothing prepared it starts the current item. */
	void play() {
		if (prepared) {
			player.start();
			setState(STATE_PLAY);
		} else {
			playCurrent();
		}
	}

	void pause(int newState) {
		if (prepared && player.isPlaying()) {
			player.pause();
		}
		setState(newState);
	}

	/** Moves by step within the current content's list; nothing happens past either end. */
	void move(int step) {
		List<PlayInfo> infos = PlayManager.getInstance().getCurrentPlayInfos();
		int index = PlayManager.playingIndex + step;
		if (infos != null && index >= 0 && index < infos.size()) {
			PlayManager.playingIndex = index;
			playCurrent();
		}
	}

	long getDuration() {
		return prepared ? player.getDuration() : 0;
	}

	long getPosition() {
		return prepared ? player.getCurrentPosition() : 0;
	}

	long seekTo(long position) {
		if (prepared) {
			player.seekTo((int) position);
		}
		return getPosition();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		prepared = true;
		sendBroadcast(new Intent("com.draroren.kaola.music.prepare_end"));
		mp.start();
		setState(STATE_PLAY);
		List<PlayInfo> infos = PlayManager.getInstance().getCurrentPlayInfos();
		int count = listeners.beginBroadcast();
		for (int i = 0; i < count; i++) {
			try {
				listeners.getBroadcastItem(i).onPlayIndexChanged(PlayManager.playingIndex, infos == null ? 0 : infos.size());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		listeners.finishBroadcast();
	}

	/** At the end of an item the next one plays; after the last one the player stops. */
	@Override
	public void onCompletion(MediaPlayer mp) {
		List<PlayInfo> infos = PlayManager.getInstance().getCurrentPlayInfos();
		if (infos != null && PlayManager.playingIndex + 1 < infos.size()) {
			move(1);
		} else {
			setState(STATE_STOP);
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		prepared = false;
		sendBroadcast(new Intent("com.draroren.kaola.music.prepare_end"));
		setState(STATE_STOP);
		return true;
	}

	private void setState(int newState) {
		state = newState;
		sendBroadcast(new Intent("com.draroren.kaola.music.playstatechanged"));
		int count = listeners.beginBroadcast();
		for (int i = 0; i < count; i++) {
			try {
				listeners.getBroadcastItem(i).onBufferingChanged(newState);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		listeners.finishBroadcast();
	}
}
