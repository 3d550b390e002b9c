/*
 * Receives the music broadcasts that ArtistsFragment registers for and holds a reference to that
 * fragment; onReceive takes no action on any of them.
 */
package com.velmevex.cmfb.music.ui.adapter2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ArtistsReceiver extends BroadcastReceiver {
	final ArtistsFragment fragment;
	
	ArtistsReceiver(ArtistsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
