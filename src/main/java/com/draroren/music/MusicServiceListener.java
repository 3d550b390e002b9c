package com.draroren.music;

/**
 * Told by MusicServiceConnection when the playback service is bound or lost.
 */
public interface MusicServiceListener {

	public void onServiceConnected(MusicManager manager);

	public void onServiceDisconnected();
}
