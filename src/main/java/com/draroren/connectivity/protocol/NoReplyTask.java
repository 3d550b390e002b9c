package com.draroren.connectivity.protocol;

import com.draroren.connectivity.util.ByteUtils;
import com.draroren.connectivity.util.Logger;

class NoReplyTask implements Runnable
{
	final ProtocolEngine engine;
	private int trace;

	public NoReplyTask(ProtocolEngine engine, int trace)
	{
		this.engine = engine;
		this.trace = trace;
	}

	public void run()
	{
		// Non-null only if no reply removed the packet first. In syn mode this also advances the
		// queue.
		byte[] unanswered = engine.takeResponse(trace);
		if ((unanswered != null) && (unanswered.length > 0))
			Logger.error(ProtocolEngine.TAG, "未收到应答帧  = " + ByteUtils.toHexString(unanswered));
	}
}
