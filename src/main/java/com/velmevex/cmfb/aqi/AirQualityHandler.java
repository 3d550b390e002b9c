/*
 * Turns posted messages into screen updates for the activity it was built with. A what of 0
 * carries an AirQualityRecord: the activity shows it and, when the voice manager is set, a
 * sentence like "<area>'s air quality level is <quality>, index <aqi>" is spoken. A what of 1
 * carries an ErrorType, which is either passed to the activity or shown as a toast. A what of 2
 * carries a city name and asks whether to show the locally stored ranking data. The dialog
 * listeners reach the activity through this handler's activity field.
 */
package com.velmevex.cmfb.aqi;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;
import com.draroren.aqi.entity.AirQualityRecord;
import com.draroren.aqi.weather.ErrorType;
import com.velmevex.cmfb.aqi.ui.VoiceServiceBinder;

class AirQualityHandler extends Handler {

	final AirQualityActivityOld activity;

	/**
	 * Relies on Handler's no-argument constructor, which binds to the Looper of the constructing
	 * thread, so this must be created on a thread that has one.
	 */
	AirQualityHandler(AirQualityActivityOld activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:

				activity.dismissDialogs();

				// A payload that is not an AirQualityRecord throws ClassCastException here,
				// outside the try below.
				AirQualityRecord obj = (AirQualityRecord) msg.obj;
				activity.showAirData(obj);

				Log.i("测试","准备语音"+VoiceServiceBinder.voiceManager);

				// 语音已连接时播报当前城市的空气质量
				if(VoiceServiceBinder.voiceManager!=null){
					try{
						StringBuffer message = new StringBuffer();

						message.append(obj.getArea());
						message.append("的空气质量等级为");
						message.append(obj.getQuality());
						message.append(",指数为");
						message.append(obj.getAqi());
						Log.i("测试","正在语音"+message.toString());
						VoiceServiceBinder.voiceManager.speakText(message.toString(),0);

					}catch(Exception e){
						e.printStackTrace();
					}
				}
			break;
		case 1:

				activity.dismissDialogs();

	            // An arg1 of 1 defers to activity.handleError; any other value shows a toast here.
	            if(msg.arg1 == 1){
	            	ErrorType error = (ErrorType) msg.obj;
	            	activity.handleError(error);
	            }else{

	            	ErrorType errorType = (ErrorType) msg.obj;

	    			if ( errorType == ErrorType.CITY_ERROR) {
	            		Toast.makeText(activity, "该城市还未有PM2.5数据。。。", Toast.LENGTH_LONG).show();
	    			} else if ( errorType == ErrorType.COUNT_ERROR) {
	            		Toast.makeText(activity, "Sorry，您这个小时内的API请求次数用完了，休息会再来吧！。。。", Toast.LENGTH_LONG).show();
	    			} else if ( errorType == ErrorType.PARA_ERROR) {
	            		Toast.makeText(activity, "参数不能为空。。。", Toast.LENGTH_LONG).show();
	    			} else if ( errorType == ErrorType.TOKEN_ERROR) {
	            		Toast.makeText(activity, "You need to sign in or sign up before continuing.。。。", Toast.LENGTH_LONG).show();
	    			} else {
	            		Toast.makeText(activity, "网络不给力", Toast.LENGTH_LONG).show();
	    			}
	            }

			break;

		case 2:

				String city = (String) msg.obj;
				new AlertDialog.Builder(activity).setMessage("网络不给力，但本地数据库中存在"+city+"查询的排名数据，是否显示").setPositiveButton("是", new RetryClickListener(this)).setNegativeButton(
						"否", new DismissClickListener(this)).show();

			break;
		default:
			break;
		}
	}
}
