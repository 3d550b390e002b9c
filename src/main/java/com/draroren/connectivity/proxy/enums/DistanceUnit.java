package com.draroren.connectivity.proxy.enums;

/**
 * Distance unit (0x3F): M 0.
 */
public enum DistanceUnit
{
	M
}
