/*
 * Playback callback that PlaylistFragment hands to its base class for registration with the
 * service. Only play-state changes produce output, a debug log of the state value; the other
 * callbacks do nothing.
 */
package com.velmevex.cmfb.music.ui.adapter2;

import android.util.Log;

import com.draroren.music.IMediaPlaybackListener;

class PlaylistPlaybackListener extends IMediaPlaybackListener.Stub {
	final PlaylistFragment fragment;
	
	PlaylistPlaybackListener(PlaylistFragment fragment) {
		this.fragment = fragment ;
	}

	@Override
	public void onProgressChanged(long curPos, long playProgress) {
		
	}

	@Override
	public void onPlayModeChanged(int playMode) {
		
	}

	@Override
	public void onError(int what, int extra) {
		
	}

	@Override
	public void onPlayStateChanged(int playerState) {
		Log.d("MusicDebug", "state = " + playerState);
	}
	
	
}
