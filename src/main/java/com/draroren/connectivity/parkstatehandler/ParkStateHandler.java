package com.draroren.connectivity.parkstatehandler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.draroren.connectivity.context.ConnectivityContext;
import com.draroren.connectivity.protocol.listener.IParkListener;
import com.draroren.connectivity.protocol.notify.HelperFactory;
import com.draroren.connectivity.protocol.notify.HelperType;
import com.draroren.connectivity.protocol.notify.SystemStatusNotifier;
import com.draroren.connectivity.proxy.enums.AppWindowStatus;
import com.draroren.connectivity.proxy.enums.ParkState;
import com.draroren.connectivity.util.Logger;

import java.util.HashSet;
import java.util.Set;

public class ParkStateHandler implements AppWindowListener, IParkListener {

	private static String TAG = ParkStateHandler.class.getName();
	private Context context;
	private String packageName;
	/**
	 * Starts as Park, so nothing is notified or launched until onParkState reports Running.
	 */
	private ParkState parkState = ParkState.Park;
	private SystemStatusNotifier phoneStatusCtl;
	private boolean enabled = true;
	private Set<String> whitelist = new HashSet<String>();
	private Class<? extends Activity> activityClass;
	private boolean autoLaunch;
	private boolean foreground;

	public ParkStateHandler() {
		context = ConnectivityContext.getInstance().getContext();
		packageName = context.getApplicationInfo().packageName;
		phoneStatusCtl = (SystemStatusNotifier) HelperFactory
				.getHelper(HelperType.phoneStatusCtlHelper);

		// Registers on the static service slot, replacing any earlier handler; release() clears
		// it.
		WindowStateService.setListener(this);
		init();
	}

	private void init() {
		ConnectivityContext.getInstance().updateWindowStatus(
				AppWindowStatus.ForeGround);
		// The own package is always whitelisted, so its windows count as foreground.
		addWhitelist(packageName);
	}

	public void release() {
		WindowStateService.setListener(null);
	}

	public void setActivityClass(Class<? extends Activity> activityClass) {
		this.activityClass = activityClass;
	}

	public void addWhitelist(String pkgName) {
		if (!whitelist.contains(pkgName)) {
			whitelist.add(pkgName);
		}
	}

	@Override
	public void onWindowChanged(String pkgName, boolean exported) {
		boolean inwhitelist = whitelist.contains(pkgName);
		// Windows that are neither whitelisted nor resolvable are ignored entirely, and the
		// previous state is kept.
		if (inwhitelist || exported) {
			// foreground is true only for whitelisted packages, even when the window belongs to a
			// resolvable activity.
			foreground = inwhitelist;
			if (packageName.equals(pkgName)) {
				ConnectivityContext.getInstance().updateWindowStatus(
						AppWindowStatus.ForeGround);
			} else {
				ConnectivityContext.getInstance().updateWindowStatus(
						AppWindowStatus.BackGround);
			}
			// Notifications need both enabled and Running. 0 marks a whitelisted window, 1 any
			// other window.
			if (enabled && parkState == ParkState.Running) {
				if (foreground) {
					phoneStatusCtl.notifyAppDependable(0);
				} else {
					phoneStatusCtl.notifyAppDependable(1);
				}
				// Relaunches this app when a non-whitelisted window appears. activityClass must be
				// set through setActivityClass first.
				if (foreground == false && autoLaunch) {
					Intent i = new Intent(context, activityClass);
					i.setAction(Intent.ACTION_MAIN);
					i.addCategory(Intent.CATEGORY_LAUNCHER);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
					context.startActivity(i);
				}
			}
		}
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setAutoLaunch(boolean autoLaunch) {
		this.autoLaunch = autoLaunch;
	}

	public boolean isForeground() {
		return foreground;
	}

	public Class<? extends Activity> getActivityClass() {
		return activityClass;
	}

	@Override
	public void onParkState(ParkState state) {
		Logger.info(TAG, "packstate = " + state.toString());
		this.parkState = state;
	}

}
