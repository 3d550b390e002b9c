/*
 * Holds the PacketSender that every helper subclass uses to send its payloads.
 */
package com.draroren.connectivity.protocol.notify;

import com.draroren.connectivity.protocol.PacketSender;

public class BaseHelper {
	protected PacketSender protocol;
	
	public BaseHelper(PacketSender protocol) {
		this.protocol = protocol;
	}
}
