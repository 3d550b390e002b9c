/*
 * Handles the network dialog's cancel button for the fragment activity; it does nothing, so a
 * press only closes the dialog.
 */
package com.draroren.activity;

import android.content.DialogInterface;

class NetBaseFragmentActivityCancelListener implements DialogInterface.OnClickListener {
	final NetBaseFragmentActivity activity;
	NetBaseFragmentActivityCancelListener(NetBaseFragmentActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Nothing to do.
	}
}
