package com.draroren.connectivity.proxy.enums;

/**
 * Playback state (0x3D/0x49 sub 01): Play 0, Pause 1, Stop 2.
 */
public enum MusicPlayState
{
	Play,
	Pause,
	Stop
}
