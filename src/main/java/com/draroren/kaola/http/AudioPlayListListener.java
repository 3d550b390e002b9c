/*
 * Parses the audio list response into ResponseAudioPageListInfo and delivers its result to the
 * callback under id 6.
 */
package com.draroren.kaola.http;

import com.android.volley.Response;
import com.draroren.kaola.http.bean.ResponseAudioPageListInfo;
import com.draroren.kaola.util.FileUtils;
import com.draroren.kaola.util.GsonUtils;

import org.json.JSONObject;

//节目播放列表的回调

class AudioPlayListListener implements Response.Listener<JSONObject> {

    private final ApiCallback callback;

    AudioPlayListListener(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Here the log call sits inside the try, so an exception while logging also ends in
        // onFailure(6, 11), as do parse errors and exceptions thrown by onSuccess.
        try {
            FileUtils.log("HttpAPI", "getAudioPlayList response -> " + response.toString());
            ResponseAudioPageListInfo audioInfo = GsonUtils.fromJson(response.toString(), ResponseAudioPageListInfo.class);
            callback.onSuccess(6, audioInfo.getResult());
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(6, 11);
        }
    }
}
