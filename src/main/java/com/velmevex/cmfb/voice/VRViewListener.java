package com.velmevex.cmfb.voice;

/**
 * <p>Title: VR View Listener class.</p>
 * <p>Description: Listen action on User Dialog.</p>
 */
public interface VRViewListener {
	/**
	 * Called from ServiceHandler; progress and volume come from message arg1.
	 */
	void onListening();
	
	void onProgress(int progress);
	
	void onError(String errorText);
	
	void onStopped();
	
	void onHint(String hintText);
	
	void onVolume(int volume);
}
