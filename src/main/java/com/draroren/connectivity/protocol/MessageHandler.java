package com.draroren.connectivity.protocol;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class MessageHandler extends Handler
{
	public static final int parseMessage = 1;
	public static final int sendMessage = 2;
	final ProtocolEngine engine;

	public MessageHandler(ProtocolEngine engine, Looper looper)
	{
		super(looper);
		this.engine = engine;
	}

	/**
	 * Both engine handlers use this class; the looper decides whether parsing or sending runs on
	 * it.
	 */
	public void handleMessage(Message msg)
	{
		byte[] body = (byte[]) msg.obj;

		switch (msg.what)
		{
		case parseMessage:
			engine.parser.dispatch(body);
			break;
		case sendMessage:
			engine.sendToChannel(body);
			break;
		default:
			break;
		}
	}
}
