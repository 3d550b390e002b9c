package com.draroren.connectivity.proxy.enums;

/**
 * Map day/night state (0x3F sub 01 item 0): Night 1.
 */
public enum DayNightState
{
	Night
}
