package com.draroren.connectivity.proxy.enums;

/**
 * Key press from the head unit (0xA2): PushShort 0, PushLong 1.
 */
public enum Action
{
	PushShort,
	PushLong
}
