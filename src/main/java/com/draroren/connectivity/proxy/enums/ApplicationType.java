package com.draroren.connectivity.proxy.enums;

/**
 * Application on the phone's screen. Wire codes (0x41, 0x40): Launcher 0x00, Navigation 0x10, Phone 0x20,
 * Dial 0x21, Addresslist 0x22, Calllog 0x23, LocalMusic 0x30 to LocalMusicUSBPlayBackUI 0x34, Radio 0x40, News 0x50,
 * NewsPlayBackUI 0x51, NewsBrowersUI 0x52, Weather 0x60, Setting 0x70, OnlineMusic 0x80 to OnlineMusicPlayListUI 0x83,
 * CreateEA 0xF0.
 */
public enum ApplicationType
{
	Launcher,
	Navigation,
	Phone,
	Dial,
	Addresslist,
	Calllog,
	LocalMusic,
	LocalMusicPlayBackUI,
	LocalMusicBrowersUI,
	LocalMusicPlayListUI,
	LocalMusicUSBPlayBackUI,
	Radio,
	News,
	NewsPlayBackUI,
	NewsBrowersUI,
	Weather,
	Setting,
	OnlineMusic,
	OnlineMusicPlayBackUI,
	OnlineMusicBrowersUI,
	OnlineMusicPlayListUI,
	CreateEA
}
