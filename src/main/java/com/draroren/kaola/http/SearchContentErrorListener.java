/*
 * Reports any Volley error of the content search as onFailure with id 10 and status 11; entry 10
 * of ENDPOINTS holds the search address.
 */
package com.draroren.kaola.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;

//搜索内容的错误回调

class SearchContentErrorListener implements Response.ErrorListener {

    private final ApiCallback callback;

    SearchContentErrorListener(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.getMessage();
        callback.onFailure(10, 11);
    }
}
