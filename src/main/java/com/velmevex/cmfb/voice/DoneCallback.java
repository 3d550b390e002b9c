package com.velmevex.cmfb.voice;

/**
 * <p>Title: DoneCallback class.</p>
 */
public interface DoneCallback {
	/**
	 * Single completion notice that carries no result.
	 */
	void onDone();
}
