package com.draroren.connectivity.proxy.enums;

/**
 * Key from the head unit (0xA2): HOME 3, BACK 4, CALL 5, ENDCALL 6, KEYCODE_1 to KEYCODE_6 8 to 13.
 */
public enum KeyCodeType
{
	HOME,
	BACK,
	CALL,
	ENDCALL,
	KEYCODE_1,
	KEYCODE_2,
	KEYCODE_3,
	KEYCODE_4,
	KEYCODE_5,
	KEYCODE_6
}
