/*
 * Reports any Volley error of the radio playlist request as onFailure with id 8, the
 * radio/playlist index, and status 11.
 */
package com.draroren.kaola.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RadioPlayListErrorListener implements Response.ErrorListener {

    private final ApiCallback callback;

    RadioPlayListErrorListener(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.getMessage();
        callback.onFailure(8, 11);
    }
}
