package com.draroren.connectivity.proxy.enums;

/**
 * Voice recognition on or off (0xA8, 0xA9): On 0, Off 1.
 */
public enum VoiceRecgCtlCommand
{
	On,
	Off
}
