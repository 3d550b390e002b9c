package com.draroren.connectivity.proxy.enums;

/**
 * GPS signal strength (0x3F sub 01 item 4): Signal1 to Signal5 1 to 5.
 */
public enum SignalState
{
	Signal1,
	Signal2,
	Signal3,
	Signal4,
	Signal5
}
