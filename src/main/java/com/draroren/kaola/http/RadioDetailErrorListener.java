/*
 * Reports any Volley error of the radio detail request as onFailure with id 7, the radio/get
 * index, and status 11.
 */
package com.draroren.kaola.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;

//获取电台详情的错误回调
class RadioDetailErrorListener implements Response.ErrorListener {

    private final ApiCallback callback;

    RadioDetailErrorListener(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.getMessage();
        callback.onFailure(7, 11);
    }
}
