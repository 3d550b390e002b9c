package com.draroren.connectivity.proxy.enums;

/**
 * Radio band (0x33 sub 02, 0x32): am 0, fm1 1, fm2 2.
 */
public enum RadioType
{
	am,
	fm1,
	fm2
}
