/*
 * Local binder that hands the bound VoiceManagerService instance straight to clients in the same
 * process.
 */
package com.velmevex.cmfb.voice;

import android.os.Binder;

public class VoiceBinder extends Binder {
	final VoiceManagerService service;
	/**
	 * Constructor of class VoiceBinder.
	 */
	public VoiceBinder(VoiceManagerService _service) {
		super();
		service = _service;
	}
	
	public VoiceManagerService getService() {
		return service;
	}
}
