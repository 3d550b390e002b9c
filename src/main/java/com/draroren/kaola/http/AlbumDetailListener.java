/*
 * Logs the album response, parses it into ResponseAlbumDetail and passes its result to the
 * callback under id 5.
 */
package com.draroren.kaola.http;

import com.android.volley.Response;
import com.draroren.kaola.http.bean.ResponseAlbumDetail;
import com.draroren.kaola.util.FileUtils;
import com.draroren.kaola.util.GsonUtils;

import org.json.JSONObject;

class AlbumDetailListener implements Response.Listener<JSONObject> {

    private final ApiCallback callback;

    AlbumDetailListener(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        FileUtils.log("HttpAPI", "getAlbumDetail response -> " + response.toString());
        // Exceptions from parsing, from getResult or from the callback's own onSuccess all lead to
        // onFailure(5, 11); the log call before the try is not covered.
        try {

            ResponseAlbumDetail albumInfo = GsonUtils.fromJson(response.toString(), ResponseAlbumDetail.class);
            callback.onSuccess(5, albumInfo.getResult());
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(5, 11);
        }
    }
}
