package com.draroren.connectivity.proxy.enums;

/**
 * Radio state reported by the head unit (0x32).
 */
public enum RadioStatus
{
	handUpEnd,
	handDownEnd,
	autoUpSearching,
	autoDownSearching,
	scanUpBSing,
	scanDownBSing,
	preSaveEnd,
	preSaveSelectEnd,
	autoSearchEnd,
	scanBSEnd,
	pownOnInit,
	UIdisplayFreqenceUpdate,
	astIng,
	endPowerOnInit
}
