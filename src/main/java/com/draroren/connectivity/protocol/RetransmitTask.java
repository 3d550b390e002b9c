package com.draroren.connectivity.protocol;

class RetransmitTask implements Runnable
{
	final ProtocolEngine engine;
	private int trace;

	public RetransmitTask(ProtocolEngine engine, int trace)
	{
		this.engine = engine;
		this.trace = trace;
	}

	public void run()
	{
		synchronized (ProtocolEngine.lock)
		{
			// The entry is gone once takeResponse has run, so retries left after a reply send
			// nothing.
			if (engine.pendingPackets.containsKey(trace))
			{
				byte[] packet = engine.pendingPackets.get(trace);
				if ((packet != null) && (packet.length > 0))
				{
					engine.sendHandler.obtainMessage(MessageHandler.sendMessage, packet).sendToTarget();
				}
			}

		}
	}
}
