/*
 * Links the bound local playback service to MusicController. On connect it stores the binder
 * interface in localService and registers localListener so state callbacks reach the controller.
 * On disconnect it clears localService. MusicController.connect binds with this connection and
 * disconnect unbinds it.
 */
package com.velmevex.cmfb.voice.media;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.draroren.music.IMediaPlaybackService;

class LocalServiceConnection implements ServiceConnection {

	final MusicController controller;

	LocalServiceConnection(MusicController controller) {
		this.controller = controller;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		Log.d(MusicController.TAG, "onServiceConnected:name = " + name
				+ " service = " + service);
		// The AIDL asInterface returns null for a null binder, so registration is skipped in that
		// case.
		controller.localService = IMediaPlaybackService.Stub.asInterface(service);
		if (controller.localService != null) {
			try {
				if (controller.localListener != null) {
					controller.localService
							.registerListener(controller.localListener);
				}
			} catch (RemoteException e) {
				// A failed registration is only logged; localService stays set, but localListener
				// gets no state updates.
				e.printStackTrace();
				Log.e(MusicController.TAG,
						"mMediaPlaybackService registerCallback mMediaPlaybackListener failed");
			}
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		Log.d(MusicController.TAG, "onServiceDisconnected = " + name);
		// localService stays null until the service connects again.
		controller.localService = null;
	}
}
