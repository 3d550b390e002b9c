/*
 * Holds one frame's fields as parseFrames fills them in.
 */
package com.draroren.connectivity.protocol;

class Packet {
	byte cmd;
	byte subCmd;
	int traceId;
	byte[] payload;
	byte checksum;
	
	final MessageParser owner;
	
	/**
	 * 构造
	 */
	Packet(MessageParser owner) {
		this.owner = owner;
	}
}
