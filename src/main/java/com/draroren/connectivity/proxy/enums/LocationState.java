package com.draroren.connectivity.proxy.enums;

/**
 * Location fix state (0x3F sub 01 item 3): UnLocated 1.
 */
public enum LocationState
{
	UnLocated
}
