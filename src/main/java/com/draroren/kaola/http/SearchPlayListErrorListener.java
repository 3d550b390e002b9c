/*
 * Reports any Volley error of the playlist search as onFailure with id 11; the status argument is
 * also 11, so the two numbers are easy to mix up.
 */
package com.draroren.kaola.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SearchPlayListErrorListener implements Response.ErrorListener {

    private final ApiCallback callback;

    SearchPlayListErrorListener(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.getMessage();
        callback.onFailure(11, 11);
    }
}
