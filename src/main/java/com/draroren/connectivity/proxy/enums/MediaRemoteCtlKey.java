package com.draroren.connectivity.proxy.enums;

/**
 * Media remote key (0x35 sub 01): SRC 1, CD 2, USB 3, AUX 4, VOLPlus 5, VOLMinus 6, Mute 7, PowerOff 8, EJECT 9,
 * PlayPause 0x10, NEXT 0x11, PREV 0x12, FORWARD 0x13, BACKWARD 0x14, STOP4FFFB 0x15, SHUFFLE 0x16, RPT 0x17,
 * SELECTED 0x18, SELECTUp 0x19, SELECTDn 0x1A.
 */
public enum MediaRemoteCtlKey
{
	SRC,
	CD,
	USB,
	AUX,
	VOLPlus,
	VOLMinus,
	Mute,
	PowerOff,
	EJECT,
	PlayPause,
	NEXT,
	PREV,
	FORWARD,
	BACKWARD,
	STOP4FFFB,
	SHUFFLE,
	RPT,
	SELECTED,
	SELECTUp,
	SELECTDn
}
