/*
 * Reports any Volley error of the audio list request as onFailure with id 6, the audio/list index,
 * and status 11.
 */
package com.draroren.kaola.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;

//节目播放列表的错误回调

class AudioPlayListErrorListener implements Response.ErrorListener {

    private final ApiCallback callback;

    AudioPlayListErrorListener(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.getMessage();
        callback.onFailure(6, 11);
    }
}
