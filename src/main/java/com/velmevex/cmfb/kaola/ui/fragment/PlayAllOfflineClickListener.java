/*
 * Forwards a play-all click to the fragment, which queues every existing offline file and opens
 * the play screen.
 */
package com.velmevex.cmfb.kaola.ui.fragment;

import android.view.View;

class PlayAllOfflineClickListener implements View.OnClickListener {

	final HomeOfflineFragment fragment;

	PlayAllOfflineClickListener(HomeOfflineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		fragment.playAllOffline();
	}

}
