/*
 * Logs the content search response, parses it into ResponseSearchPageListInfo and passes its
 * result to the callback under id 10.
 */
package com.draroren.kaola.http;

import com.android.volley.Response;
import com.draroren.kaola.http.bean.ResponseSearchPageListInfo;
import com.draroren.kaola.util.FileUtils;
import com.draroren.kaola.util.GsonUtils;

import org.json.JSONObject;

class SearchContentListener implements Response.Listener<JSONObject> {

    private final ApiCallback callback;

    SearchContentListener(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        FileUtils.log("HttpAPI", "searchContentListByKey response -> " + response.toString());
        // A parse error, a failing getResult or an exception from onSuccess results in
        // onFailure(10, 11); the playlist search uses the same response type and differs only in
        // its id.
        try {
            ResponseSearchPageListInfo searchInfo = GsonUtils.fromJson(response.toString(), ResponseSearchPageListInfo.class);
            callback.onSuccess(10, searchInfo.getResult());
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(10, 11);
        }
    }
}
