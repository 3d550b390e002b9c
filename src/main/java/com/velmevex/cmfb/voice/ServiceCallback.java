package com.velmevex.cmfb.voice;

/**
 * <p>Title: Callback from semantic handlers to the service.</p>
 */
public interface ServiceCallback {
	/**
	 * CallbackBridge implements this and forwards to remote listeners.
	 */
	void onItemSelected(int index);
	void onAppEvent(String event, String data);
}
