/*
 * Forwards semantic-handler callbacks to whichever remote listeners the service currently holds; a
 * RemoteException is printed and swallowed.
 */
package com.velmevex.cmfb.voice;

import android.os.RemoteException;

class CallbackBridge implements ServiceCallback {

	final VoiceManagerService service;
	/**
	 * Constructor of class CallbackBridge.
	 */
	CallbackBridge(VoiceManagerService _service) {
		service = _service;
	}
	
	@Override
	public void onItemSelected(int index) {
		try {
			if (null != service.itemSelectedListener) {
				service.itemSelectedListener.onItemSelected(index);
				// One-shot: cleared after delivery, so a later selection needs a new listener; if
				// the call throws, this line is skipped and the listener is kept.
				service.itemSelectedListener = null;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onAppEvent(String action, String extraInfo) {
		try {
			if (null != service.applicationListener) {
				service.applicationListener.onAppMessage(action, extraInfo);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
