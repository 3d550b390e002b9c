package com.draroren.connectivity.proxy.enums;

/**
 * News command from the head unit (0x42 sub 00): playpause 0, stop 1, preitem 2, nextitem 3.
 */
public enum NewsCtlCommand
{
	playpause,
	stop,
	preitem,
	nextitem
}
