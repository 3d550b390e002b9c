/*
 * Callback that hands a single string result back to its caller.
 */
package com.velmevex.cmfb.navigation.launch;

public interface StringListener {
	void onResult(String s);
}
