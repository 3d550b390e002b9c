package com.velmevex.cmfb.voice;

/**
 * <p>Title: Callback when a semantic handler has been dispatched.</p>
 */
public interface DispatchListener {
	/**
	 * DispatchCallback only logs done; the prompt decides what is spoken.
	 */
	void onDispatched(boolean done, String prompt);
}
