/*
 * Logs a JSON response, parses it into ResponseRadioDetail and passes its Radio result to
 * ApiCallback.onSuccess with code 7; exceptions print a stack trace and become onFailure(7, 11).
 */
package com.draroren.kaola.http;

import com.android.volley.Response;
import com.draroren.kaola.http.bean.ResponseRadioDetail;
import com.draroren.kaola.util.FileUtils;
import com.draroren.kaola.util.GsonUtils;

import org.json.JSONObject;

class RadioDetailResponseListener  implements Response.Listener{

    private final ApiCallback api;
    RadioDetailResponseListener(ApiCallback api){
        this.api = api;
    }

    @Override
    public void onResponse(Object response) {
        // Expects a JSONObject; a failed cast here happens before handleResponse's try and so
        // never reaches onFailure.
        handleResponse((JSONObject)response);
    }

    public void handleResponse(JSONObject response) {
        FileUtils.log("HttpAPI", "getRadioDetail response -> " + response.toString());
        try {
            ResponseRadioDetail result =
                    GsonUtils.fromJson(response.toString(),ResponseRadioDetail.class);
            api.onSuccess(7, result.getResult());
        } catch (Exception e) {
            e.printStackTrace();
            api.onFailure(7, 11);
        }
    }
}
