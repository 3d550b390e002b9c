/*
 * Maps any Volley error to ApiCallback.onFailure(1, 11), the failure counterpart of
 * InitResponseListener's code 1, ignoring the error details.
 */
package com.draroren.kaola.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class InitErrorListener implements Response.ErrorListener {

    private final ApiCallback api;
    InitErrorListener(ApiCallback api){
        this.api = api;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        api.onFailure( 1, 11);
    }
}
