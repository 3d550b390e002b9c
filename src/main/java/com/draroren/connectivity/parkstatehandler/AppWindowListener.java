package com.draroren.connectivity.parkstatehandler;

public interface AppWindowListener {
	
	/**
	 * exported is true when the window class resolves to a known activity.
	 */
	void onWindowChanged(String pkgName, boolean exported);
	
}
