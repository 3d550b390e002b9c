/*
 * Runs a semantic handler with the shared service callback and a fresh DispatchCallback, which
 * reports the outcome through the handler kept here.
 */
package com.velmevex.cmfb.voice;

import android.os.Handler;

import com.velmevex.cmfb.voice.command.SemanticHandler;

public class ResultDispatcher {
	static final String logTag = ResultDispatcher.class.getSimpleName();
	final Handler handler;
	private final ServiceCallback callback;

	
	public ResultDispatcher(ServiceCallback cb, Handler h) {
		callback = cb;
		handler = h;
	}
	public void dispatch(final SemanticHandler request) {
		request.execute(callback, new DispatchCallback(
				this, request));
	}
}
