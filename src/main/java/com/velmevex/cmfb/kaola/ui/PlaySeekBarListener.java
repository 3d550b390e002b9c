/*
 * Seek bar listener for the play screen; it holds the activity, but none of its three callbacks
 * acts on seek bar changes.
 */
package com.velmevex.cmfb.kaola.ui;

import android.widget.SeekBar;

class PlaySeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final PlayActivity activity;

	PlaySeekBarListener(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
}
