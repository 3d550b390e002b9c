/*
 * Parses the radio playlist response into ResponseRadioList and delivers its result to the
 * callback under id 8.
 */
package com.draroren.kaola.http;

import com.android.volley.Response;
import com.draroren.kaola.http.bean.ResponseRadioList;
import com.draroren.kaola.util.FileUtils;
import com.draroren.kaola.util.GsonUtils;

import org.json.JSONObject;

//电台播放列表的回调

class RadioPlayListListener implements Response.Listener<JSONObject> {

    private final ApiCallback callback;

    RadioPlayListListener(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Logging, parsing, getResult and onSuccess all run inside the try, so an exception in any
        // of them becomes onFailure(8, 11).
        try {
            FileUtils.log("HttpAPI", "getRadioPlayList response -> " + response.toString());
            ResponseRadioList playListInfo = GsonUtils.fromJson(response.toString(), ResponseRadioList.class);
            callback.onSuccess(8, playListInfo.getResult());
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(8, 11);
        }
    }
}
