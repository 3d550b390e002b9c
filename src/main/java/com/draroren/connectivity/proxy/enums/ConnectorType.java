package com.draroren.connectivity.proxy.enums;

/**
 * Transport chosen from connector.properties; Null until it is read.
 */
public enum ConnectorType
{
	Null,
	Bluetooth,
	Tcp
}
