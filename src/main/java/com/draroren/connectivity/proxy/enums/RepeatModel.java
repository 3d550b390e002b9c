package com.draroren.connectivity.proxy.enums;

/**
 * Repeat mode (0x3D/0x49 sub 02): Close 0, Single 1, All 2.
 */
public enum RepeatModel
{
	Close,
	Single,
	All
}
