/*
 * Parses a JSON response into ResponseCatListInfo and passes its Category list to
 * ApiCallback.onSuccess with code 2; any exception becomes onFailure(2, 11), matching
 * CategorySublistErrorListener.
 */
package com.draroren.kaola.http;

import com.android.volley.Response;
import com.draroren.kaola.http.bean.Category;
import com.draroren.kaola.http.bean.ResponseCatListInfo;
import com.draroren.kaola.util.FileUtils;
import com.draroren.kaola.util.GsonUtils;

import org.json.JSONObject;

import java.util.List;

class CategorySublistResponseListener  implements Response.Listener{

     private final ApiCallback api;
    CategorySublistResponseListener(ApiCallback api){
        this.api = api;
    }

    @Override
    public void onResponse(Object response) {
        // The request must deliver a JSONObject; this cast runs outside handleResponse's try, so a
        // wrong type is not turned into onFailure.
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response){
        FileUtils.log("HttpAPI", "categorySublist response -> " + response.toString());
        try {
            ResponseCatListInfo temp =
                    GsonUtils.fromJson(response.toString(), ResponseCatListInfo.class);
            List<Category> bean = temp.getResult();
            api.onSuccess(2, bean);
        } catch (Exception e) {
            api.onFailure(2, 11);
        }
    }

}
