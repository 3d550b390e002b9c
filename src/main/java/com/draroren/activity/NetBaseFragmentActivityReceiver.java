/*
 * On each connectivity-change broadcast, re-checks the network and shows the fragment activity's
 * dialog when NetworkUtils reports no connection and the dialog is not already showing, so
 * repeated broadcasts don't open it twice.
 */
package com.draroren.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draroren.util.NetworkUtils;

class NetBaseFragmentActivityReceiver extends BroadcastReceiver {
	final NetBaseFragmentActivity activity;

	NetBaseFragmentActivityReceiver(NetBaseFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!NetworkUtils.isNetworkConnected(activity)
				&& !activity.networkDialog.isShowing()) {
			activity.networkDialog.show();
		}
	}
}
