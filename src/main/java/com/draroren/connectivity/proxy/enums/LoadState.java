package com.draroren.connectivity.proxy.enums;

/**
 * List loading state (0x3D/0x49/0x43 sub 14).
 */
public enum LoadState
{
	Loading,
	LoadFailure,
	LoadFinished
}
