/*
 * Logs a failed activation request under the tag activeApp, then reports onFailure with id 0, the
 * index of the activate endpoint, and status 11.
 */
package com.draroren.kaola.http;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ActiveAppErrorListener implements Response.ErrorListener {

    private final ApiCallback callback;

    ActiveAppErrorListener(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("activeApp", error.getMessage(), error);
        callback.onFailure(0, 11);
    }
}
