package com.draroren.connectivity.proxy.enums;

/**
 * Touch action from the head unit (0xA0): up 0, down 1, move 2.
 */
public enum TouchAction
{
	up,
	down,
	move
}
