/*
 * Turns a Volley request error into a failure callback: logs the error under the HttpAPI tag, then
 * calls ApiCallback.onFailure with codes 2 and 11.
 */
package com.draroren.kaola.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.draroren.kaola.util.FileUtils;

class CategorySublistErrorListener  implements Response.ErrorListener{

    private final ApiCallback api;
    CategorySublistErrorListener(ApiCallback api){
        this.api = api;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        FileUtils.log("HttpAPI", "onErrorResponse:" + error.toString());
        error.getMessage();
        api.onFailure(2, 11);

    }
}
