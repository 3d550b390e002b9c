package com.draroren.connectivity.protocol;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.draroren.connectivity.bluetooth2.Transport;
import com.draroren.connectivity.util.ByteUtils;
import com.draroren.connectivity.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProtocolEngine implements ReceiveListener,
		PacketSender {

	static String TAG = ProtocolEngine.class.getSimpleName();
	/**
	 * Static, so all engine instances share one counter. It is wrapped to 16 bits per frame.
	 */
	private static long sequence = 0;
	static Object lock = new Object();
	private Handler parseHandler = null;
	Handler sendHandler = null;
	private Looper parseLooper = null;
	private Looper sendLooper = null;
	MessageParser parser = null;
	Map<Integer, byte[]> pendingPackets = new HashMap<Integer, byte[]>();
	private List<Integer> pendingIds = new ArrayList<Integer>();
	private SendMode mode = SendMode.syn;
	private Transport channel;

	public ProtocolEngine(Transport channel) {

		HandlerThread parseHandlerThread = new HandlerThread(
				"ProtocolParseHandlerThread", android.os.Process.THREAD_PRIORITY_FOREGROUND);
		parseHandlerThread.start();
		
		HandlerThread sendHandlerThread = new HandlerThread(
				"ProtocolSendHandlerThread", android.os.Process.THREAD_PRIORITY_FOREGROUND);
		sendHandlerThread.start();

		this.channel = channel;
		parseLooper = parseHandlerThread.getLooper();
		parseHandler = new MessageHandler(this, parseLooper);

		sendLooper = sendHandlerThread.getLooper();
		sendHandler = new MessageHandler(this, sendLooper);
		parser = new MessageParser(this);
	}

	/**
	 * 追踪需要应答的包，并按发送模式安排重发
	 * 
	 * @param trace
	 * @param packet
	 */
	private void track(int trace, byte[] packet) {
		// In syn mode only the queue head gets retries. Later packets wait until takeResponse
		// removes the head.
		synchronized (lock) {
			pendingPackets.put(trace, packet);
			pendingIds.add(trace);

			if (mode == SendMode.syn) {
				if (pendingIds.indexOf(trace) == 0) {
					scheduleRetransmit(trace);
				}
			} else {
				scheduleRetransmit(trace);
			}
		}
	}

	/**
	 * Sends now, retries at 150 and 300 ms, then at 450 ms NoReplyTask drops the entry and logs
	 * it.
	 */
	private void scheduleRetransmit(int trace) {

		synchronized (lock) {
			sendHandler.post(new RetransmitTask(this, trace));
			sendHandler.postDelayed(new RetransmitTask(this, trace), 150);
			sendHandler.postDelayed(new RetransmitTask(this, trace), 300);
			sendHandler.postDelayed(new NoReplyTask(this, trace), 450);
		}
	}

	void sendToChannel(byte[] data) 
	{
		// Data is silently dropped while the channel is absent or disconnected.
		if (channel != null && channel.isConnected()) 
		{
			try 
			{
				channel.send(data);
			} 
			catch (Exception e) 
			{
				Logger.error(TAG, "发送协议消息异常", e);
			}
		}
	}

	public void clear() 
	{
		// Tasks already posted stay queued, but they find no entry and send nothing.
		parser.clearRecentTraceIds();
		synchronized (lock)
		{
			pendingPackets.clear();
			pendingIds.clear();
		}
	}

	@Override
	public void sendPacket(byte commandType, byte isResponse, byte[] data) 
	{
		synchronized (lock) 
		{
			this.sequence += 1;

			// The long counter does not overflow; the frame value wraps, for example 65537 becomes
			// 1.
			int sequenceNumber = (int) (this.sequence % 65536);

			sendFrame(sequenceNumber, commandType, isResponse, data);
		}
	}
	
	@Override
	public void sendFrame(int sequenceNumber, byte commandType, byte isResponse, byte[] data) 
	{
		// The 10 extra bytes are 2 header bytes, command, flag, 2 sequence bytes, length, checksum
		// and CR LF.
		byte[] packet = new byte[data.length + 10];
		packet[0] = 68;
		packet[1] = 76;
		packet[2] = commandType;
		packet[3] = isResponse;
		// Sequence is big-endian: high byte first, then low byte.
		packet[4] = (byte) (sequenceNumber >> 8);
		packet[5] = (byte) sequenceNumber;
		// Length is a single byte, so only data up to 255 bytes is described correctly.
		packet[6] = (byte) data.length;
		
		// Checksum XORs 8 with command, flag, sequence and length bytes, then each data byte.
		byte xor = (byte) (commandType ^ 8 ^ isResponse ^ packet[4] ^ packet[5] ^ packet[6]);
		
		for (int i = 0; i < data.length; i++) 
		{
			xor ^= data[i];
			packet[(i + 7)] = data[i];
		}
		
		packet[(7 + data.length)] = xor;
		
		packet[(7 + data.length + 1)] = 13;
		packet[(7 + data.length + 2)] = 10;

		// Only frames with flag 1 are kept and retransmitted until takeResponse removes them. All
		// others are sent once.
		if (isResponse == 1) 
		{
			track(sequenceNumber, packet);
		} 
		else 
		{
			sendHandler.obtainMessage(MessageHandler.sendMessage, packet).sendToTarget();
		}
	}

	public void setSyncMode(boolean isSync) 
	{
		if (isSync)
			mode = SendMode.syn;
		else {
			mode = SendMode.asyn;
		}
	}

	@Override
	public void onDataReceived(byte[] data) 
	{
		if (data != null) 
		{
			// Parsing runs on its own thread, so the transport callback returns quickly.
			parseHandler.obtainMessage(MessageHandler.parseMessage, data).sendToTarget();
			Log.i(TAG, "Recv = " + ByteUtils.toHexString(data));
		}
	}

	/**
	 * Removes the packet and returns it, or null if it was already taken. In syn mode this starts
	 * retries for the next queued packet.
	 */
	public byte[] takeResponse(int trace) 
	{
		synchronized (lock) 
		{
			byte[] response = null;
			if (pendingPackets.containsKey(trace)) {
				response = pendingPackets.get(trace);
				pendingPackets.remove(trace);
			}

			int idx = pendingIds.indexOf(trace);
			if (idx > -1) 
			{
				pendingIds.remove(idx);
				if ((mode == SendMode.syn) && (pendingIds.size() > 0)) 
				{
					scheduleRetransmit(pendingIds.get(0));
				}

			}

			return response;
		}
	}
}
