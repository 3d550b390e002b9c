/*
 * Translates an ApplicationType into a one-byte command, sends it through the application helper
 * obtained from HelperFactory, and then records the type in the ConnectivityContext singleton,
 * where it stays until the next call. The helper is notified before the context is updated, so an
 * exception thrown by the notify call leaves the previous type in the context.
 */
package com.draroren.connectivity.impl;

import com.draroren.connectivity.context.ConnectivityContext;
import com.draroren.connectivity.protocol.notify.ApplicationHelper;
import com.draroren.connectivity.protocol.notify.HelperFactory;
import com.draroren.connectivity.protocol.notify.HelperType;
import com.draroren.connectivity.proxy.IApplicationCtlProxy;
import com.draroren.connectivity.proxy.enums.ApplicationType;

public class ApplicationCtlImpl implements IApplicationCtlProxy
{

	@Override
	public void notifyApplicationStarted(ApplicationType applicationType)
	{
		
		ApplicationHelper helper= (ApplicationHelper)(HelperFactory.getHelper(HelperType.applicationHelper));
			
		// Any type not matched below, including null, keeps this 0, which is the same byte
		// Launcher sends, so the command alone does not tell the two apart.
		byte command=0;
		if (applicationType==ApplicationType.Launcher)
			command = 0x00;
		else if (applicationType==ApplicationType.Navigation)
			command = 0x10;		
		else if (applicationType==ApplicationType.Phone)
			command = 0x20;	
		else if (applicationType==ApplicationType.Dial)
			command = 0x21;	
		else if (applicationType==ApplicationType.Addresslist)
			command = 0x22;	
		else if (applicationType==ApplicationType.Calllog)
			command = 0x23;	
		else if (applicationType==ApplicationType.LocalMusic)
			command = 0x30;	
		else if (applicationType==ApplicationType.LocalMusicPlayBackUI)
			command = 0x31;	
		else if (applicationType==ApplicationType.LocalMusicBrowersUI)
			command = 0x32;	
		else if (applicationType==ApplicationType.LocalMusicPlayListUI)
			command = 0x33;	
		else if (applicationType==ApplicationType.LocalMusicUSBPlayBackUI)
			command = 0x34;
		else if (applicationType==ApplicationType.Radio)
			command = 0x40;	
		else if (applicationType==ApplicationType.News)
			command = 0x50;	
		else if (applicationType==ApplicationType.NewsPlayBackUI)
			command = 0x51;	
		else if (applicationType==ApplicationType.NewsBrowersUI)
			command = 0x52;	
		else if (applicationType==ApplicationType.Weather)
			command = 0x60;		
		else if (applicationType==ApplicationType.Setting)
			command = 0x70;
		else if (applicationType==ApplicationType.OnlineMusic)
			command = (byte) 0x80;
		else if (applicationType==ApplicationType.OnlineMusicPlayBackUI)
			command = (byte) 0x81;
		else if (applicationType==ApplicationType.OnlineMusicBrowersUI)
			command = (byte) 0x82;
		else if (applicationType==ApplicationType.OnlineMusicPlayListUI)
			command = (byte) 0x83;
		else if (applicationType==ApplicationType.CreateEA)
			command = (byte) 0xF0;

		helper.notifyApplicationStarted(command);
		
		ConnectivityContext.getInstance().setApplicationType(applicationType);	
	}

	
}
