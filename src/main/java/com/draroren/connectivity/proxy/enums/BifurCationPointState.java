package com.draroren.connectivity.proxy.enums;

/**
 * Route guidance state (0x3F sub 00): NoRoute 0, OffRoute 1, OnRouteFar 2, OnRouteNear 3, StartGuide 0x10,
 * DuringGuide 0x11, EndGuide 0x12.
 */
public enum BifurCationPointState
{
	NoRoute,
	OffRoute,
	OnRouteFar,
	OnRouteNear,
	StartGuide,
	DuringGuide,
	EndGuide
}
