package com.draroren.connectivity.proxy.enums;

/**
 * Window status of the app (0x39 sub 02): ForeGround 0, BackGround 1.
 */
public enum AppWindowStatus
{
	ForeGround,
	BackGround
}
