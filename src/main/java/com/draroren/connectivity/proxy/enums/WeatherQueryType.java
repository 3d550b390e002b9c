package com.draroren.connectivity.proxy.enums;

/**
 * Weather query from the head unit (0x44): codes 0 to 5 in this order.
 */
public enum WeatherQueryType
{
	currentPlaceRealtime,
	currentPlaceToday,
	currentPlaceFutureDay,
	targetPlaceRealtime,
	targetPlaceToday,
	targetPlaceFutureDay
}
