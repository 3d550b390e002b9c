package com.draroren.connectivity.parkstatehandler;

import android.accessibilityservice.AccessibilityService;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;

import java.util.Locale;

public class WindowStateService extends AccessibilityService {

	/**
	 * Static, so the one service instance reports to whichever handler registered last. Null means
	 * events are only tracked.
	 */
	private static AppWindowListener listener = null;
	private String lastPackage;

	public static void setListener(AppWindowListener l) {
		listener = l;
	}

	public static boolean isAccessibilityEnabled(Context context) {
		boolean enabled = false;
		if (Settings.Secure.getInt(context.getContentResolver(),
				Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1) {
			String settingValue = Settings.Secure.getString(context
					.getContentResolver(),
					Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);

			if (settingValue != null) {
				// Substring match on the enabled-services list, so any entry containing this
				// package name counts as enabled.
				enabled = settingValue.toLowerCase(Locale.getDefault())
						.contains(
								context.getPackageName().toLowerCase(
										Locale.getDefault()));
			}
		}
		return enabled;
	}

	@Override
	public void onAccessibilityEvent(AccessibilityEvent event) {
		if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
			String packageName = event.getPackageName().toString();
			// Only package switches are reported. Window changes inside the same package are
			// dropped.
			if (!packageName.equals(lastPackage)) {
				lastPackage = packageName;
				if (listener != null) {
					ComponentName componentName = new ComponentName(packageName,
							event.getClassName().toString());

					// The flag is true if the window class resolves as an activity of that package
					// and false if the lookup fails.
					try {
						getPackageManager().getActivityInfo(componentName, 0);
						listener.onWindowChanged(packageName, true);
					} catch (PackageManager.NameNotFoundException e) {
						listener.onWindowChanged(packageName, false);
					}
				}
			}
		}
	}

	@Override
	public void onInterrupt() {
	}
}
