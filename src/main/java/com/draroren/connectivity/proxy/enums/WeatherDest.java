package com.draroren.connectivity.proxy.enums;

/**
 * Place a weather report is for (0x45).
 */
public enum WeatherDest
{
	currentPlace,
	destPlace
}
