package com.draroren.connectivity.proxy.enums;

/**
 * Car state from the head unit (0x3A): Park 0, Running 1.
 */
public enum ParkState
{
	Park,
	Running
}
