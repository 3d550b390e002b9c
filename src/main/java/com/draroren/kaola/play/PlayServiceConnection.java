/*
 * ServiceConnection that hands the bound play service to its PlayManager. On connect it wraps the
 * binder with the AIDL Stub.asInterface proxy and stores it in playService; on disconnect it sets
 * that field back to null.
 */
package com.draroren.kaola.play;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.draroren.kaola.IKaolaMusicPlayService;

class PlayServiceConnection implements ServiceConnection {
	final PlayManager playManager;

	PlayServiceConnection(PlayManager playManager) {
		this.playManager = playManager;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		this.playManager.playService = IKaolaMusicPlayService.Stub.asInterface(service);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		this.playManager.playService = null;
	}
}
