/*
 * Builds a list of BmobTableSchema objects, one for each class in the reply to an all-schemas
 * request.
 */
package app.bmob;

import json.BmobResponse;
import json.ResultArray;

import cn.bmob.v3.datatype.BmobTableSchema;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.GetAllTableSchemaListener;
import cn.bmob.v3.listener.XListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class SchemaListCallback extends XListener {

    private BmobUserApi agent;
    private final GetAllTableSchemaListener listener;

    SchemaListCallback(BmobUserApi bmobUserApi, GetAllTableSchemaListener listener) {
        super();
        this.agent = bmobUserApi;
        this.listener = listener;
    }

    @Override
    public final void onFailure(int code, String msg) {
        // A transport or server failure gives the listener a null list and a BmobException with
        // the code and message.
        listener.done(null, new BmobException(code, msg));
    }

    @Override
    public final void onSuccess(BmobResponse response) {
        try {
            // Reads the "results" array from the result and reparses it with org.json. Each
            // element must have a className string and a fields object.
            ResultArray results = response.getResult().getArray("results");
            JSONArray schemas = new JSONArray(results.toString());
            List<BmobTableSchema> schemaList = new ArrayList<BmobTableSchema>();
            // An empty array skips the loop, so the listener gets an empty list rather than an
            // error.
            if (schemas.length() > 0) {
                for (int i = 0; i < schemas.length(); i++) {
                    JSONObject json = schemas.getJSONObject(i);
                    String className = json.getString("className");
                    JSONObject fields = json.getJSONObject("fields");
                    schemaList.add(new BmobTableSchema(className, BmobUserApi.toNestedMap(fields)));
                }
            }
            listener.done(schemaList, null);
        } catch (Exception e) {//转换出错
            listener.done(null, new BmobException(9015,
                    e.getLocalizedMessage()));
        }
    }

}
