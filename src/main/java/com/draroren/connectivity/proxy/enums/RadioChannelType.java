package com.draroren.connectivity.proxy.enums;

/**
 * Radio channel reported by the head unit (0x32): the current one or a preset.
 */
public enum RadioChannelType
{
	current,
	preSaved1,
	preSaved2,
	preSaved3,
	preSaved4,
	preSaved5,
	preSaved6,
	preSaved7,
	preSaved8,
	preSaved9
}
