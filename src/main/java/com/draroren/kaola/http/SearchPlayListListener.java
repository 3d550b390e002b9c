/*
 * Logs the playlist search response, parses it into ResponseSearchPageListInfo and passes its
 * result to the callback under id 11.
 */
package com.draroren.kaola.http;

import com.android.volley.Response;
import com.draroren.kaola.http.bean.ResponseSearchPageListInfo;
import com.draroren.kaola.util.FileUtils;
import com.draroren.kaola.util.GsonUtils;

import org.json.JSONObject;

class SearchPlayListListener implements Response.Listener<JSONObject> {

    private final ApiCallback callback;

    SearchPlayListListener(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        FileUtils.log("HttpAPI", "searchPlayListByKey response -> " + response.toString());
        // Exceptions from parsing, getResult or onSuccess end in onFailure(11, 11); callers can
        // tell this apart from the content search only by the id, because the result type is
        // shared.
        try {
            ResponseSearchPageListInfo searchInfo = GsonUtils.fromJson(response.toString(), ResponseSearchPageListInfo.class);
            callback.onSuccess(11, searchInfo.getResult());
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(11, 11);
        }
    }
}
