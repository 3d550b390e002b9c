package com.draroren.connectivity.proxy.enums;

/**
 * USB medium in the head unit (0x34 sub 01).
 */
public enum USBState
{
	withUSB,
	withoutUSB
}
