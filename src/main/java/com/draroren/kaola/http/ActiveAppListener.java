/*
 * Parses the activation response JSON into ResponseInitInfo through GsonUtils and passes its
 * result to the callback under id 0.
 */
package com.draroren.kaola.http;

import com.android.volley.Response;
import com.draroren.kaola.http.bean.ResponseInitInfo;
import com.draroren.kaola.util.GsonUtils;

import org.json.JSONObject;

class ActiveAppListener implements Response.Listener<JSONObject> {
    private final ApiCallback callback;

    ActiveAppListener(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The fresh instance serves only to supply its class to fromJson; the parsed object
        // replaces it.
        ResponseInitInfo initInfo = new ResponseInitInfo();

        // Any exception, whether from parsing, from getResult or from inside onSuccess, ends in
        // onFailure(0, 11), so a throwing onSuccess also produces a failure call.
        try {
            initInfo = GsonUtils.fromJson(response.toString(), initInfo.getClass());
            callback.onSuccess(0, initInfo.getResult());
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(0, 11);
        }
    }
}
