/*
 * Parses a JSON response into ResponseInitInfo and passes its InitActiveInfo result to
 * ApiCallback.onSuccess with code 1, or calls onFailure(1, 11) after printing the stack trace.
 */
package com.draroren.kaola.http;

import com.android.volley.Response;
import com.draroren.kaola.http.bean.ResponseInitInfo;
import com.draroren.kaola.util.GsonUtils;

import org.json.JSONObject;

class InitResponseListener implements Response.Listener{

    private final ApiCallback api;
    InitResponseListener(ApiCallback api){
        this.api = api;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject)response);
    }
    public void handleResponse(JSONObject response) {

        // The empty instance serves only to supply ResponseInitInfo.class through getClass() for
        // parsing.
        ResponseInitInfo bean = new ResponseInitInfo();
        try {
            ResponseInitInfo temp = GsonUtils.fromJson(response.toString(), bean.getClass());
            api.onSuccess(1, temp.getResult());
        }catch (Exception e){
            e.printStackTrace();
            api.onFailure(1, 11);
        }
    }
}
