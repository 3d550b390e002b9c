/*
 * Turns the reply to a single-class schema request into a BmobTableSchema for the listener.
 */
package app.bmob;

import json.BmobResponse;
import json.ResultNode;

import cn.bmob.v3.datatype.BmobTableSchema;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.GetTableSchemaListener;
import cn.bmob.v3.listener.XListener;

import org.json.JSONObject;

final class SchemaCallback extends XListener {

    private BmobUserApi agent;
    private final GetTableSchemaListener listener;

    SchemaCallback(BmobUserApi agent, GetTableSchemaListener listener) {
        super();
        this.agent = agent;
        this.listener = listener;
    }


    @Override
    public final void onFailure(int code, String msg) {
        listener.done(null, new BmobException(code, msg));
    }

    @Override
    public final void onSuccess(BmobResponse response) {
        try {
            ResultNode resultNode = response.getResult();
            // Reparses the result node through its string form into org.json, so className can be
            // read with getString and fields with getJSONObject. BmobUserApi.toNestedMap then
            // flattens fields.
            JSONObject jsonObject = new JSONObject(resultNode.toString());
            String className = jsonObject.getString("className");
            JSONObject fields = jsonObject.getJSONObject("fields");
            BmobTableSchema schema = new BmobTableSchema(className, BmobUserApi.toNestedMap(fields));
            listener.done(schema, null);
        } catch (Exception e) {//转换出错
            listener.done(null, new BmobException(9015,
                    e.getLocalizedMessage()));
        }
    }

}
