package com.draroren.connectivity.proxy.enums;

/**
 * USB playback state of the head unit (0x34 sub 02).
 */
public enum USBPlayState
{
	play,
	pause,
	stop,
	ffX2,
	ffx4,
	ffx8,
	ffx16,
	fbx2,
	fbx4,
	fbx8,
	fbx16
}
