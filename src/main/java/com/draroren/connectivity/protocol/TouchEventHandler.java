package com.draroren.connectivity.protocol;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.draroren.connectivity.context.ConnectivityContext;
import com.draroren.connectivity.proxy.enums.TouchAction;
import com.draroren.connectivity.util.Logger;

import java.util.List;

final class TouchEventHandler extends Handler 
{
	public TouchEventHandler(ProtocolManager controller, Looper looper)
	{
		super(looper);
		this.owner = controller;
	}

	final ProtocolManager owner;

	public void handleMessage(Message msg)
	{
		TouchData touchData = (TouchData)msg.obj;
		
		int x = touchData.posX;
		int y = touchData.posY;
		int action = touchData.action;
		int touchId = touchData.pointerId;
	
		// 协议中的触摸动作: 0 抬起, 1 按下, 2 移动
		TouchAction touchAction = TouchAction.up;
		if(action == 2)
		{
			touchAction = TouchAction.move;
		}
		else if(action == 0)
		{
			touchAction = TouchAction.up;
		}
		else if(action == 1) 
		{
			touchAction = TouchAction.down;
		}
		
		Logger.debug(ProtocolManager.TAG, "touchAction = " + touchAction.name());

		Context context = ConnectivityContext.getInstance().getContext();
		context.getPackageName();
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// The event is forwarded only when exactly one running task is returned. Otherwise the
		// touch is dropped.
		List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
		if (taskInfo != null && taskInfo.size() == 1)
		{
			taskInfo.get(0).topActivity.getPackageName();
			this.owner.touchInjector.onTouchEventReceived(x, y, touchAction, touchId);
		}
	}
}
