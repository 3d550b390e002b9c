package com.draroren.connectivity.proxy.enums;

/**
 * Link state reported to IConnectStateChangeListener.
 */
public enum ConnectState
{
	Connected,
	Disconnected
}
