/*
 * Logs a JSON response, parses it into ResponseContentPageListInfo and passes its
 * PageList<Content> result to ApiCallback.onSuccess with code 3; parse errors print a stack trace
 * and become onFailure(3, 11).
 */
package com.draroren.kaola.http;

import com.android.volley.Response;
import com.draroren.kaola.http.bean.ResponseContentPageListInfo;
import com.draroren.kaola.util.FileUtils;
import com.draroren.kaola.util.GsonUtils;

import org.json.JSONObject;

class ContentListResponseListener  implements Response.Listener{

    private final ApiCallback api;
    ContentListResponseListener(ApiCallback api){
        this.api = api;
    }
    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject)response);
    }

    public void handleResponse(JSONObject response) {
        FileUtils.log("HttpAPI", "contentList response -> " + response.toString());
        // onSuccess sits inside the try, so an exception thrown by the callback also ends in
        // onFailure.
        try {
            ResponseContentPageListInfo temp = GsonUtils.fromJson(response.toString(),ResponseContentPageListInfo.class);
            api.onSuccess(3, temp.getResult());
        } catch (Exception e) {
            e.printStackTrace();
            api.onFailure(3, 11);
        }
    }
}
