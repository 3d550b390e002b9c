package com.draroren.connectivity.proxy.enums;

/**
 * Destination state (0x3F sub 05): NoDest 0, DestSetted 1.
 */
public enum NaviDestState
{
	NoDest,
	DestSetted
}
