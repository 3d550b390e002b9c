package com.draroren.connectivity.proxy.enums;

/**
 * Map zoom (0x3F sub 01 item 2): Zoomin 1, Zoomout 2.
 */
public enum ZoomState
{
	Zoomin,
	Zoomout
}
