/*
 * Reports the result of speech understander initialisation: every code is logged, and any code
 * other than ErrorCode.SUCCESS also shows a short toast with that code.
 */
package com.velmevex.cmfb.voice;

import android.widget.Toast;

import com.draroren.connectivity.util.Logger;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;

class InitCallback implements InitListener {

	final VoiceManagerService service;
	/**
	 * @param voiceService
	 */
	InitCallback(VoiceManagerService voiceService) {
		service = voiceService;
	}

	@Override
	public void onInit(int code) {
		Logger.debug(VoiceManagerService.TAG, "speechUnderstanderListener init() code = " + code);
		if (code != ErrorCode.SUCCESS) {
			Toast.makeText(service.appContext, "初始化失败,错误码：" + code, Toast.LENGTH_SHORT).show();    
		}
	}

}
