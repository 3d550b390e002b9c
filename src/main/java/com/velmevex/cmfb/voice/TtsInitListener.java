/*
 * Receives the speech engine's initialization result for a VoiceManagerService, logging every code
 * and showing a short toast on the service's application context when setup fails.
 */
package com.velmevex.cmfb.voice;

import android.widget.Toast;

import com.draroren.connectivity.util.Logger;
import com.iflytek.cloud.InitListener;

class TtsInitListener implements InitListener
{
    /**
     * To access service instance
     */
    private final VoiceManagerService service;

    TtsInitListener(VoiceManagerService service)
    {
        this.service = service;
    }

    @Override
    public void onInit(int code)
    {
        Logger.debug(VoiceManagerService.TAG, "ttsInitListener init() code = " + code);
        // Zero counts as success; any other value is shown to the user along with its code.
        if (code != 0)
        {
            Toast.makeText(service.appContext, "初始化失败,错误码：" + code, Toast.LENGTH_SHORT).show();
        }
    }
}
