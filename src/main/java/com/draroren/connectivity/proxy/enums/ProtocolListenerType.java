package com.draroren.connectivity.proxy.enums;

/**
 * Listener lists counted by ProtocolManager.getListenerCount.
 */
public enum ProtocolListenerType
{
	IApplicationListener,
	IConnectStateChangeListener,
	IMediaListener,
	IMusicListener,
	INaviListener,
	INewsListener,
	IOnlineMusicListener,
	IParkListener,
	IRadioListener,
	IVRStateNotifyListener,
	IWeatherListener
}
