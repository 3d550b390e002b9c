package com.draroren.connectivity.proxy.enums;

/**
 * Music query from the head unit (0x3C/0x48 sub 01): PlayState 0, RepeatModel 1, randomType 2, itemInfo 3,
 * listTitle 4, listItems 16, listCount 17.
 */
public enum MusicQueryType
{
	PlayState,
	RepeatModel,
	randomType,
	itemInfo,
	listTitle,
	listItems,
	listCount
}
