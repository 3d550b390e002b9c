package com.draroren.music;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Wraps the bound playback service in a MusicManager for the listener. It keeps the context it
 * was bound from, so MusicServiceHelper.unbind needs only this object.
 */
public class MusicServiceConnection implements ServiceConnection {

	final Context context;
	final MusicServiceListener listener;

	MusicServiceConnection(Context context, MusicServiceListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		listener.onServiceConnected(new MusicManager(IMediaPlaybackService.Stub.asInterface(binder)));
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		listener.onServiceDisconnected();
	}
}
