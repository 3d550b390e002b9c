/*
 * Logs the audio detail response, parses it into ResponseAudioDetail and passes its result to the
 * callback under id 9.
 */
package com.draroren.kaola.http;

import com.android.volley.Response;
import com.draroren.kaola.http.bean.ResponseAudioDetail;
import com.draroren.kaola.util.FileUtils;
import com.draroren.kaola.util.GsonUtils;

import org.json.JSONObject;

//获取节目详情的回调

class AudioDetailListener implements Response.Listener<JSONObject> {

    private final ApiCallback callback;

    AudioDetailListener(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        FileUtils.log("HttpAPI", "getAudioDetail response -> " + response.toString());
        // An exception in parsing, in getResult or raised by onSuccess leads to onFailure(9, 11),
        // so a callback may receive both calls.
        try {
            ResponseAudioDetail audioInfo = GsonUtils.fromJson(response.toString(), ResponseAudioDetail.class);
            callback.onSuccess(9, audioInfo.getResult());
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(9, 11);
        }
    }
}
