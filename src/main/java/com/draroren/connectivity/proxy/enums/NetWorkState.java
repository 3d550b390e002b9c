package com.draroren.connectivity.proxy.enums;

/**
 * Network state (sub 20): Normal 0, UnUsual 1, Loadding 2, Other 0x10, NetOffline 0x11, PeerSrvError 0x12,
 * NetWrong 0x13, NetCacheFileDamage 0x20, URLInvalid 0x21.
 */
public enum NetWorkState
{
	Normal,
	UnUsual,
	Loadding,
	Other,
	NetOffline,
	PeerSrvError,
	NetWrong,
	NetCacheFileDamage,
	URLInvalid
}
