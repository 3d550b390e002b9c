package com.draroren.connectivity.proxy.enums;

/**
 * Navigation speech state (0x3F sub 06): Play 0, Pause 1, Stop 2.
 */
public enum TTSPlayState
{
	Play,
	Pause,
	Stop
}
