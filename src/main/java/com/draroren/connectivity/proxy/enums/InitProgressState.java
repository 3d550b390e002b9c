package com.draroren.connectivity.proxy.enums;

/**
 * Navigation start-up state (0x3F sub 01 item 1): UnFinished 1.
 */
public enum InitProgressState
{
	UnFinished
}
