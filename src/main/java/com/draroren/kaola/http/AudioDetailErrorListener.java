/*
 * Reports any Volley error of the audio detail request as onFailure with id 9, the audio/get
 * index, and status 11.
 */
package com.draroren.kaola.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;

//获取节目详情的错误回调

class AudioDetailErrorListener implements Response.ErrorListener {

    private final ApiCallback callback;

    AudioDetailErrorListener(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.getMessage();
        callback.onFailure(9, 11);
    }
}
