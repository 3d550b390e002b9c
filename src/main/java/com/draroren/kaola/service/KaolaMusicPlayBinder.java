package com.draroren.kaola.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.draroren.kaola.IKaolaMusicPlayListener;
import com.draroren.kaola.IKaolaMusicPlayService;

/**
 * The binder KaolaMusicPlayService hands to its clients. Commands run on the main thread: at once
 * when called there, else posted to it (the screens' worker threads also call in). stop keeps the
 * position (play resumes there) and reports the stopped state.
 */
class KaolaMusicPlayBinder extends IKaolaMusicPlayService.Stub {
	private static final int PLAY = 1;
	private static final int PAUSE = 2;
	private static final int STOP = 3;
	private static final int PREVIOUS = 4;
	private static final int NEXT = 5;
	private static final int PLAY_CURRENT = 6;

	final KaolaMusicPlayService service;
	private final Handler handler;

	KaolaMusicPlayBinder(KaolaMusicPlayService service) {
		this.service = service;
		this.handler = new CommandHandler(service);
	}

	private void command(int what) {
		Message msg = handler.obtainMessage(what);
		if (Looper.myLooper() == Looper.getMainLooper()) {
			handler.dispatchMessage(msg);
		} else {
			handler.sendMessage(msg);
		}
	}

	@Override
	public boolean isPlaying() {
		return service.isPlaying();
	}

	@Override
	public void play() {
		command(PLAY);
	}

	@Override
	public void pause() {
		command(PAUSE);
	}

	@Override
	public void stop() {
		command(STOP);
	}

	@Override
	public void playPrevious() {
		command(PREVIOUS);
	}

	@Override
	public void playNext() {
		command(NEXT);
	}

	@Override
	public long getDuration() {
		return service.getDuration();
	}

	@Override
	public long getPosition() {
		return service.getPosition();
	}

	@Override
	public long seekTo(long position) {
		return service.seekTo(position);
	}

	/** PlayManager.startPlay sends this once playAt has chosen the item: it plays that item. */
	@Override
	public void togglePlayMode() {
		command(PLAY_CURRENT);
	}

	@Override
	public void registerListener(IKaolaMusicPlayListener listener) {
		if (listener != null) {
			service.listeners.register(listener);
		}
	}

	@Override
	public void unregisterListener(IKaolaMusicPlayListener listener) {
		if (listener != null) {
			service.listeners.unregister(listener);
		}
	}

	private static class CommandHandler extends Handler {
		private final KaolaMusicPlayService service;

		CommandHandler(KaolaMusicPlayService service) {
			super(Looper.getMainLooper());
			this.service = service;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case PLAY:
				service.play();
				break;
			case PAUSE:
				service.pause(KaolaMusicPlayService.STATE_PAUSE);
				break;
			case STOP:
				service.pause(KaolaMusicPlayService.STATE_STOP);
				break;
			case PREVIOUS:
				service.move(-1);
				break;
			case NEXT:
				service.move(1);
				break;
			case PLAY_CURRENT:
				service.playCurrent();
				break;
			}
		}
	}
}
