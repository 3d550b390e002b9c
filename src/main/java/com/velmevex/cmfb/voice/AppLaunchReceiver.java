/*
 * Turns a received broadcast into an activity launch through the service: a copy of the broadcast
 * intent itself when its "activity" extra is true, otherwise CarActivity.
 */
package com.velmevex.cmfb.voice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

class AppLaunchReceiver extends BroadcastReceiver {
	
	final VoiceManagerService service;
	/**
	 * Constructor of class AppLaunchReceiver.
	 */
	AppLaunchReceiver(VoiceManagerService _service) {
		service = _service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean activity = intent.getBooleanExtra("activity", false);

		if (activity) {
			Intent launch = new Intent(intent);
			// Clearing the selector and the URI grant flags makes the copy resolve to its own
			// target and carry no URI access grants.
			launch.setSelector(null);
			launch.setFlags(launch.getFlags()
					& ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
			ActivityInfo info = launch.resolveActivityInfo(service.getPackageManager(), 0);
			// Null means nothing matched; unexported activities are skipped as well.
			if (null != info && info.exported) {
				service.startActivity(launch);
			}
		} else {
			Intent dalink = new Intent();
			dalink.setClassName(service, "com.velmevex.cmfb.dalink.CarActivity");
			dalink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			dalink.putExtra("open_app", true);
			service.startActivity(dalink);
		}
	}

}
