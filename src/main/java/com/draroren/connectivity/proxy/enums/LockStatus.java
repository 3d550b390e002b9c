package com.draroren.connectivity.proxy.enums;

/**
 * Screen lock (0x39 sub 09): NoLock 0, LockNoEnc 1, LockEnc 2.
 */
public enum LockStatus
{
	NoLock,
	LockNoEnc,
	LockEnc
}
