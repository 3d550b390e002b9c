package com.draroren.connectivity.proxy.enums;

/**
 * Radio key (0x33 sub 01): FMAMSWITCH 1, SEEKUP 10, SEEKDN 11, SCANFMAM 13, ASTFMAM 14, MEM1 to MEM6 15 to 20,
 * TUNEUP 27, TUNEDN 28.
 */
public enum RadioKey
{
	FMAMSWITCH,
	SEEKUP,
	SEEKDN,
	SCANFMAM,
	ASTFMAM,
	MEM1,
	MEM2,
	MEM3,
	MEM4,
	MEM5,
	MEM6,
	TUNEUP,
	TUNEDN
}
