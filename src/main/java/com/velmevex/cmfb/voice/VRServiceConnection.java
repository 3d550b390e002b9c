/*
 * On bind, takes the service from its local binder and attaches the dialog activity as its view;
 * disconnection leaves the reference in place.
 */
package com.velmevex.cmfb.voice;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class VRServiceConnection implements ServiceConnection {

	final VRDlgActivity activity;
	/**
	 * @param dlgActivity
	 */
	VRServiceConnection(VRDlgActivity dlgActivity) {
		activity = dlgActivity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The cast only works when the service runs in this process.
		activity.service = ((VoiceBinder) service).getService();
		activity.service.setDialogView(activity);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		
	}

}
