// Stand-in for the obfuscated online-music SDK cn.a.a (not served): one player per process that
// takes a song search (played at once) and transport commands, and reports each change of play
// state to its listener on the main looper. It plays no sound.
package cn.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.a.a.b.b_2;

public class a_2 {
	private static a_2 player;

	private final Handler main = new Handler(Looper.getMainLooper());
	private i_2 listener;
	private b_2 track;
	private p_2 state = p_2.STOP;

	public static synchronized a_2 a(Context context, String mode) {
		if (player == null) {
			player = new a_2();
		}
		return player;
	}

	/**
	 * Searches for the song and plays what was found.
	 */
	public void a(Context context, String song, String artist, String album) {
		track = new b_2(song, artist, album);
		report(p_2.PLAYING);
	}

	public void a(Context context, i_2 listener) {
		this.listener = listener;
	}

	public void a(Context context, k_2 command) {
		if (command == k_2.STATE_PAUSE) {
			if (state == p_2.PLAYING) {
				report(p_2.PAUSE);
			}
		} else if (track != null) {
			report(p_2.PLAYING);
		}
	}

	public void a(Context context) {
		listener = null;
	}

	public synchronized void b(Context context) {
		main.removeCallbacksAndMessages(null);
		state = p_2.STOP;
		listener = null;
		synchronized (a_2.class) {
			player = null;
		}
	}

	public b_2 getTrack() {
		return track;
	}

	public p_2 getState() {
		return state;
	}

	private void report(final p_2 newState) {
		state = newState;
		final b_2 info = track;
		main.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.a(newState, info);
				}
			}
		});
	}
}
