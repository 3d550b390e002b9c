package com.draroren.connectivity.proxy.enums;

/**
 * Music command from the head unit (0x3C/0x48 sub 00): playpause 0, stop 1, preitem 2, nextitem 3, ffstart 4,
 * fbstart 5, switchcyclemode 6, switchrandommode 7, stopFFFB 8, play 9, pause 10.
 */
public enum MusicCtlCommand
{
	playpause,
	stop,
	preitem,
	nextitem,
	ffstart,
	fbstart,
	switchcyclemode,
	switchrandommode,
	stopFFFB,
	play,
	pause
}
