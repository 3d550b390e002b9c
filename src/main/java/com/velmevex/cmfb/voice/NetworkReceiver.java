/*
 * On any broadcast it receives, checks the current active network and, if one is available,
 * uploads contacts and then words through LexiconUploader.
 */
package com.velmevex.cmfb.voice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velmevex.cmfb.voice.media.LexiconUploader;

class NetworkReceiver extends BroadcastReceiver {
	
	final VoiceManagerService service;
	/**
	 * Constructor of class NetworkReceiver.
	 */
	NetworkReceiver(VoiceManagerService _service) {
		service = _service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent is not inspected; the live ConnectivityManager state decides, and a null
		// active network means no upload.
		ConnectivityManager manager = (ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo active_network = manager.getActiveNetworkInfo();
		if (null != active_network && active_network.isAvailable()) { // 网络可用
			LexiconUploader.uploadContacts(service.appContext);
			LexiconUploader.uploadWords(service.appContext);
		}
	}

}
