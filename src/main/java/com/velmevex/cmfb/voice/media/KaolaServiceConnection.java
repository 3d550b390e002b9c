/*
 * Links the bound Kaola music service to MusicController. On connect it stores the binder
 * interface in kaolaService and registers kaolaListener so play-state callbacks start arriving. On
 * disconnect it clears kaolaService. MusicController.connect passes this object to bindService.
 */
package com.velmevex.cmfb.voice.media;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.draroren.kaola.IKaolaMusicPlayService;

class KaolaServiceConnection implements ServiceConnection {

	final MusicController controller;

	KaolaServiceConnection(MusicController controller) {
		this.controller = controller;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		Log.d(MusicController.TAG, "onServiceConnected:name = " + name
				+ " service = " + service);
		// The AIDL asInterface returns null for a null binder, hence the check that follows.
		controller.kaolaService = IKaolaMusicPlayService.Stub
				.asInterface(service);
		if (controller.kaolaService != null) {
			try {
				if (controller.kaolaService != null) {
					controller.kaolaService
							.registerListener(controller.kaolaListener);
				}
			} catch (RemoteException e) {
				// A failed registration is only logged; kaolaService stays stored, but
				// kaolaListener gets no callbacks.
				e.printStackTrace();
				Log.e(MusicController.TAG,
						"mKaolaMusicPlayService registerCallback mKaolaMusicPlayListener failed");
			}
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		Log.d(MusicController.TAG, "onServiceDisconnected = " + name);
		// Runs when the service's process goes away; kaolaService stays null until the next
		// onServiceConnected.
		controller.kaolaService = null;
	}
}
