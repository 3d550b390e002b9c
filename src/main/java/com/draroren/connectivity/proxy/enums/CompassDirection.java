package com.draroren.connectivity.proxy.enums;

/**
 * Compass heading (0x3F sub 03): Nondisplay 0, then N 1 clockwise in 32 steps to NNNW 0x20.
 */
public enum CompassDirection
{
	Nondisplay,
	N,
	NNNE,
	NNE,
	ENNE,
	NE,
	NENE,
	ENE,
	EENE,
	E,
	EESE,
	ESE,
	SESE,
	SE,
	ESSE,
	SSE,
	SSSE,
	S,
	SSSW,
	SSW,
	WSSW,
	SW,
	SWSW,
	WSW,
	WWSW,
	W,
	WWNW,
	WNW,
	NWNW,
	NW,
	WNNW,
	NNW,
	NNNW
}
