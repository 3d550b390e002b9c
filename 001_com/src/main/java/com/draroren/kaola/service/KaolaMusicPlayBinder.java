package com.draroren.kaola.service;

import com.draroren.kaola.IKaolaMusicPlayListener;
import com.draroren.kaola.IKaolaMusicPlayService;

/**
 * The binder KaolaMusicPlayService hands to its clients. stop keeps the position (play resumes
 * there) and reports the stopped state.
 */
class KaolaMusicPlayBinder extends IKaolaMusicPlayService.Stub {
	final KaolaMusicPlayService service;

	KaolaMusicPlayBinder(KaolaMusicPlayService service) {
		this.service = service;
	}

	@Override
	public boolean isPlaying() {
		return service.isPlaying();
	}

	@Override
	public void play() {
		service.play();
	}

	@Override
	public void pause() {
		service.pause(KaolaMusicPlayService.STATE_PAUSE);
	}

	@Override
	public void stop() {
		service.pause(KaolaMusicPlayService.STATE_STOP);
	}

	@Override
	public void playPrevious() {
		service.move(-1);
	}

	@Override
	public void playNext() {
		service.move(1);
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

	@Override
	public void togglePlayMode() {
		service.playCurrent();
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
}
