/*
 * Converts any Volley error into ApiCallback.onFailure(3, 11) without logging, pairing with
 * ContentListResponseListener, which reports success under the same code 3.
 */
package com.draroren.kaola.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ContentListErrorListener  implements Response.ErrorListener{

    private final ApiCallback api;
    ContentListErrorListener(ApiCallback api){
        this.api = api;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.getMessage();
        api.onFailure(3, 11);
    }
}
