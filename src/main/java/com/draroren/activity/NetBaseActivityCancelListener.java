/*
 * Handles the network dialog's cancel button; it does nothing, so pressing it only closes the
 * dialog.
 */
package com.draroren.activity;

import android.content.DialogInterface;

class NetBaseActivityCancelListener implements DialogInterface.OnClickListener {
	final NetBaseActivity activity;
	NetBaseActivityCancelListener(NetBaseActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Nothing to do.
	}
}
