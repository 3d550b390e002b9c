/*
 * Main-thread message handler for AirQualityActivity. Message 0 carries a record: it closes the
 * progress dialog, shows the record and speaks its area, quality and index if a voice manager
 * exists. Message 1 carries an ErrorType: for request type 1 it is passed to the activity's
 * handleError, and otherwise a toast matching the type is shown. Other codes are ignored.
 */
package com.velmevex.cmfb.aqi;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.draroren.aqi.entity.AirQualityRecord;
import com.draroren.aqi.weather.ErrorType;
import com.velmevex.cmfb.aqi.ui.VoiceServiceBinder;

class ResultHandler extends Handler {
	final AirQualityActivity activity;

	ResultHandler(AirQualityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages are handled on the looper this handler was bound to when it was created, so the
		// activity's view methods run there.
		switch (msg.what) {
			case 0:
				activity.dismissProgress();
				AirQualityRecord record = (AirQualityRecord) msg.obj;
				activity.showRecord(record);
				Log.i("测试", "准备语音" + VoiceServiceBinder.voiceManager);
				if (VoiceServiceBinder.voiceManager != null) {
					try {
						StringBuffer sb = new StringBuffer();
						sb.append(record.getArea());
						sb.append("的空气质量等级为");
						sb.append(record.getQuality());
						sb.append(",指数为");
						sb.append(record.getAqi());
						Log.i("测试", "正在语音" + sb.toString());
						VoiceServiceBinder.voiceManager.speakText(sb.toString(), 0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;

			case 1:
				activity.dismissProgress();
				// arg1 holds the request type that failed; only the current-city request (1) gets
				// the activity's fallback display.
				if (msg.arg1 == 1) {
					activity.handleError((ErrorType) msg.obj);
				} else {
					ErrorType et = (ErrorType) msg.obj;
					if (et == ErrorType.CITY_ERROR) {
						Toast.makeText(activity, "该城市还未有PM2.5数据。。。", Toast.LENGTH_LONG).show();
					} else if (et == ErrorType.COUNT_ERROR) {
						Toast.makeText(activity, "Sorry，您这个小时内的API请求次数用完了，休息会再来吧！。。。", Toast.LENGTH_LONG).show();
					} else if (et == ErrorType.PARA_ERROR) {
						Toast.makeText(activity, "参数不能为空。。。", Toast.LENGTH_LONG).show();
					} else if (et == ErrorType.TOKEN_ERROR) {
						Toast.makeText(activity, "You need to sign in or sign up before continuing.。。。", Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(activity, "网络不给力", Toast.LENGTH_LONG).show();
					}
				}
				break;
			default:
				break;
		}
	}
}
