/*
 * Receives the outcome of one dispatched semantic handler and turns it into handler messages: a
 * speakable prompt is sent on as message 8, and for follow-up types a waiting multi-turn session
 * is closed with message 10.
 */
package com.velmevex.cmfb.voice;

import com.draroren.connectivity.util.Logger;
import com.velmevex.cmfb.voice.command.HomeNavigationSemantic;
import com.velmevex.cmfb.voice.command.MediaControlSemantic;
import com.velmevex.cmfb.voice.command.NavigationSemantic;
import com.velmevex.cmfb.voice.command.PhoneCallAction;
import com.velmevex.cmfb.voice.command.SemanticHandler;
import com.velmevex.cmfb.voice.command.SequenceSemantic;

class DispatchCallback implements DispatchListener {
	final ResultDispatcher dispatcher;
	private final SemanticHandler request;
	/**
	 * Constructor of class DispatchCallback.
	 */
	DispatchCallback(ResultDispatcher dsp, SemanticHandler rq) {
		dispatcher = dsp;
		request = rq;
	}

	@Override
	public void onDispatched(boolean done, String prompt) {
		// Posted first on every call, with arg1 0, before any other message.
		dispatcher.handler.obtainMessage(9, 0, 0).sendToTarget();
		Logger.debug(ResultDispatcher.logTag, "onDispatched is " + done + ", hintText=" + prompt);
		
		// A non-empty prompt wins over the type checks, so a SequenceSemantic with prompt text
		// never sends message 10; prompts containing 为您打开 are not sent as message 8 and fall
		// through to the type checks.
		if (null != prompt && !prompt.equals("") && !prompt.contains("为您打开")) {
			dispatcher.handler.obtainMessage(8, prompt).sendToTarget();
		} else if (request instanceof SequenceSemantic
				|| request instanceof NavigationSemantic
				|| request instanceof HomeNavigationSemantic
				|| request instanceof PhoneCallAction) {
			// 需要开启多轮会话
			if (VoiceManagerService.waitingForSession) { // 多轮会话标识位
				dispatcher.handler.sendEmptyMessage(10);
			}
		} else if (request instanceof MediaControlSemantic) {
			// Media control ends the waiting state directly, without message 10.
			VoiceManagerService.waitingForSession = false;
		}
	}
}
