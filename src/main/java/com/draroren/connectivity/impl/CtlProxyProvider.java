/*
 * Hands out one lazily created implementation per control interface, held in static fields so
 * every caller of a getter shares the same instance for the life of the class. Each getter checks
 * its field for null, builds the implementation on the first call and returns the stored object
 * afterwards. The getters are independent of one another, so they can be called in any order.
 */
package com.draroren.connectivity.impl;

import com.draroren.connectivity.proxy.IApplicationCtlProxy;
import com.draroren.connectivity.proxy.IMediaRemoteCtlProxy;
import com.draroren.connectivity.proxy.IMusicCtlProxy;
import com.draroren.connectivity.proxy.INaviCtlProxy;
import com.draroren.connectivity.proxy.INewsCtlProxy;
import com.draroren.connectivity.proxy.IOnlineMusicCtlProxy;
import com.draroren.connectivity.proxy.IRadioCtlProxy;
import com.draroren.connectivity.proxy.IVRCtlProxy;
import com.draroren.connectivity.proxy.IWeatherCtlProxy;

public class CtlProxyProvider 
{
	/**
	 * The fields are typed as the concrete classes, while the getters return the interfaces, so
	 * callers only see the proxy contract.
	 */
	private static MediaRemoteCtlImpl mediaRemoteCtl;
	private static RadioProxyImpl radioCtl;
	private static NaviCtlImpl naviCtl;
	private static ApplicationCtlImpl applicationCtl;
	private static MusicCtlImpl musicCtl;
	private static OnlineMusicProxyImpl onlineMusicCtl;
	private static NewsCtlImpl newsCtl;
	private static WeatherProxyImpl weatherCtl;
	private static VRProxyImpl vrCtl;
	
	public static IMediaRemoteCtlProxy getMediaRemoteCtl()
	{
		if (mediaRemoteCtl==null) 
			mediaRemoteCtl = new MediaRemoteCtlImpl();
		return mediaRemoteCtl;
	}
	
	
	public static IRadioCtlProxy getRadioCtl()
	{
		if (radioCtl==null) 
			radioCtl = new RadioProxyImpl();
		return radioCtl;
	}
	
	
	public static INaviCtlProxy getNaviCtl()
	{
		if (naviCtl==null) 
			naviCtl = new NaviCtlImpl();
		return naviCtl;
	}
	
	
	public static IApplicationCtlProxy getApplicationCtl()
	{
		if (applicationCtl==null) 
			applicationCtl = new ApplicationCtlImpl();
		return applicationCtl;
		
	}
	 
	public static IMusicCtlProxy getMusicCtl()
	{
		if (musicCtl==null) 
			musicCtl = new MusicCtlImpl();
		
		return musicCtl;
	}
	
	
	public static IOnlineMusicCtlProxy getOnlineMusicCtl()
	{
		if (onlineMusicCtl==null) 
			onlineMusicCtl = new OnlineMusicProxyImpl();
		
		return onlineMusicCtl;
	}

	
	public static INewsCtlProxy getNewsCtl()
	{
		if (newsCtl==null) 
			newsCtl = new NewsCtlImpl();
		
		return newsCtl;
	}
	
	public static IWeatherCtlProxy getWeatherCtl()
	{
		if (weatherCtl==null) 
			weatherCtl = new WeatherProxyImpl();
		
		return weatherCtl;
	}
	
	/**
	 * Same lazy pattern as the other getters: the first call creates the VRProxyImpl, and later
	 * calls return that same object.
	 */
	public static IVRCtlProxy getVRCtl() {
		if (vrCtl == null)
			vrCtl = new VRProxyImpl();

		return vrCtl;
	}
}
