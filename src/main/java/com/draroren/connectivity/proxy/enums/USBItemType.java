package com.draroren.connectivity.proxy.enums;

/**
 * USB metadata item of the head unit (0x34 sub 08/09/0A).
 */
public enum USBItemType
{
	itemName,
	artistName,
	albuName
}
