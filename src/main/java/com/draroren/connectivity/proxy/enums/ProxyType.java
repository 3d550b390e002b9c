package com.draroren.connectivity.proxy.enums;

/**
 * Proxies handed out by ConnectivityHelper.getProxy.
 */
public enum ProxyType
{
	applicationProxy,
	mediaCtlProxy,
	musicCtlProxy,
	naviCtlProxy,
	newsCtlProxy,
	onlineMusicCtlProxy,
	radioCtlProxy,
	vrCtlProxy,
	weatherCtlProxy
}
