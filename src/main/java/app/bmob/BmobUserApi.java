/*
 * Builds JSON request bodies for SMS, email, login, table schema, push and timestamp calls, and
 * passes each one, inside a BmobRequest, to the request manager together with a callback class
 * from this package. Each public method follows the same steps: rebuild the shared params field,
 * nest a "data" object in it, put params under the "params" key of a new map, create the request
 * with the path for that call, then dispatch it. The callback gets this instance and the caller's
 * listener, and turns the BmobResponse into listener calls. The two schema callbacks share
 * toNestedMap to flatten a JSON fields object.
 */
package app.bmob;

import android.content.Context;

import cn.bmob.v3.listener.EmailVerifyListener;
import cn.bmob.v3.listener.GetAllTableSchemaListener;
import cn.bmob.v3.listener.GetTableSchemaListener;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.OtherLoginListener;
import cn.bmob.v3.listener.PushListener;
import cn.bmob.v3.listener.QuerySMSStateListener;
import cn.bmob.v3.listener.RequestSMSCodeListener;
import cn.bmob.v3.listener.ResetPasswordByCodeListener;
import cn.bmob.v3.listener.ResetPasswordByEmailListener;
import cn.bmob.v3.listener.VerifySMSCodeListener;
import cn.bmob.v3.listener.XListener;
import cn.bmob.v3.requestmanager.of;

import core.BmobRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bmob Server Api
 */
public final class BmobUserApi {

    // Per instance, and every request method is synchronized, so concurrent calls don't send
    // each other's parameters.
    private BmobRequest request;
    /**
     * Reassigned from the context of each call, so no call depends on an earlier call having set
     * it.
     */
    private of requestManager;
    /**
     * Rebuilt at the start of every request method before the "params" map is filled, because that
     * map refers to this object when the request is created.
     */
    private JSONObject params;


    /**
     * Copies a two-level JSON object into maps. Each top-level key becomes a map of that object's
     * own keys to values, kept as org.json returned them. For example {"name":{"type":"String"}}
     * gives {name={type=String}}. Any exception stops the copy and returns what was gathered so
     * far, so the result can be partial. Examples are a top-level value that is not an object, or
     * a null argument, which gives an empty map. An empty object also gives an empty map.
     */
    static Map<String, Map<String, Object>> toNestedMap(JSONObject tableSchemaMap) {
        Map<String, Map<String, Object>> map = new HashMap<String, Map<String, Object>>();
        try {
            Iterator<String> tableSchemaKeys = tableSchemaMap.keys();
            while (tableSchemaKeys.hasNext()) {
                String key = tableSchemaKeys.next();
                JSONObject fields = tableSchemaMap.getJSONObject(key);
                Map<String, Object> entryMap = new HashMap<String, Object>();
                if (fields != null) {
                    Iterator<String> fieldKeys = fields.keys();
                    while (fieldKeys.hasNext()) {
                        String fieldKey = fieldKeys.next();
                        Object fieldValue = fields.get(fieldKey);
                        entryMap.put(fieldKey, fieldValue);
                    }
                    map.put(key, entryMap);
                }
            }
        } catch (Exception e) {

        }
        return map;
    }

    /**
     * Asks for the status of an earlier SMS by the integer id that RequestSmsCallback reported.
     * QuerySmsStateCallback reads sms_state and verify_state from the reply.
     */
    public final synchronized void querySmsState(Context context, int smsId, QuerySMSStateListener listener) {
        try {
            params = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("smsId", smsId);
            params.put("data", data);
        } catch (JSONException e) {

        }

        // Every method wraps its body this way: the params object goes under the single key
        // "params" of a new map, and the BmobRequest carries that map.
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("params", params);

        // The path selects the server operation. The callback created on the next lines gets this
        // instance and the listener, and it is the only place the reply is read.
        request = new BmobRequest(context, 1, "api", "/8/query_sms", maps);
        requestManager = of.Code(context);
        requestManager.V(request, new QuerySmsStateCallback
                (this, listener));
    }

    /**
     * Uses the same /8/schemas path as getTableSchema but sends an empty "c" value. It hands the
     * reply to SchemaListCallback, which expects a "results" array instead of one class.
     */
    public final synchronized void getAllTableSchemas(Context context, GetAllTableSchemaListener listener) {
        try {
            params = new JSONObject();
            JSONObject data = new JSONObject();
            params.put("data", data);
            params.put("c", "");
        } catch (JSONException e) {

        }

        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("params", params);

        request = new BmobRequest(context, 1, "api", "/8/schemas", maps);
        requestManager = of.Code(context);
        requestManager.V(request, new SchemaListCallback(this, listener));
    }

    /**
     * Sends an empty params object, so no JSON puts and no try block are needed. TimestampCallback
     * passes on only the "S" entry of the result.
     */
    public final synchronized void getServerTimestamp(Context context, XListener timestampListener) {
        params = new JSONObject();

        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("params", params);

        request = new BmobRequest(context, 1, "api", "/8/timestamp", maps);
        requestManager = of.Code(context);
        requestManager.V(request, new TimestampCallback(this, timestampListener));
    }

    /**
     * Sends the email under "data" with "c" set to "_User". Because org.json drops a key whose
     * value is null, a null email goes out as an empty data object, not as an error.
     */
    public final synchronized void requestEmailVerify(Context context, String email,
                                         EmailVerifyListener requestListener) {
        try {
            params = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("email", email);
            params.put("data", data);
            params.put("c", "_User");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("params", params);

        request = new BmobRequest(context, 1, "api", "/8/email_verify", maps);
        requestManager = of.Code(context);
        requestManager.V(request, new EmailVerifyCallback(this, requestListener));
    }

    /**
     * Names the single class in "c". SchemaCallback expects the reply to hold className and a
     * fields object.
     */
    public final synchronized void getTableSchema(Context context, String className, GetTableSchemaListener listener) {
        try {
            params = new JSONObject();
            JSONObject data = new JSONObject();
            params.put("data", data);
            params.put("c", className);
        } catch (JSONException e) {
        }

        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("params", params);

        request = new BmobRequest(context, 1, "api", "/8/schemas", maps);
        requestManager = of.Code(context);
        requestManager.V(request, new SchemaCallback(this, listener));
    }

    /**
     * Unlike requestEmailVerify, this sets no "c" entry. Only the email goes under data, to
     * /8/reset.
     */
    public final synchronized void resetPasswordByEmail(Context context, String email, ResetPasswordByEmailListener resetListener) {
        try {
            params = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("email", email);
            params.put("data", data);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("params", params);

        request = new BmobRequest(context, 1, "api", "/8/reset", maps);
        requestManager = of.Code(context);
        requestManager.V(request, new ResetPasswordByEmailCallback
                (this, resetListener));
    }

    /**
     * Sends the phone number and a template name to /8/request_sms_code. RequestSmsCodeCallback
     * reports the integer smsId from the reply.
     */
    public final synchronized void requestSmsCodeWithTemplate(Context context, String phone, String template,
                                                 RequestSMSCodeListener smsListener) {
        try {
            params = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("mobilePhoneNumber", phone);
            data.put("template", template);
            params.put("data", data);
        } catch (JSONException e1) {
        }

        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("params", params);

        request = new BmobRequest(context, 1, "api", "/8/request_sms_code", maps);
        requestManager = of.Code(context);
        requestManager.V(request, new RequestSmsCodeCallback(this, smsListener));
    }

    /**
     * No phone number is sent, only the code and new password under data, with "c" set to "_User".
     * ResetPasswordByCodeCallback hands the listener null on success.
     */
    public final synchronized void resetPasswordBySmsCode(Context context, String code, String newPwd,
                                             ResetPasswordByCodeListener resetListener) {
        try {
            params = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("smsCode", code);
            data.put("password", newPwd);
            params.put("data", data);
            params.put("c", "_User");
        } catch (JSONException e) {
        }

        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("params", params);

        request = new BmobRequest(context, 1, "api", "/8/phone_reset", maps);
        requestManager = of.Code(context);
        requestManager.V(request, new ResetPasswordByCodeCallback(this, resetListener));
    }

    /**
     * Sends the phone and the code together. VerifySmsCodeCallback passes null on success or a
     * BmobException on failure.
     */
    public final synchronized void verifySmsCode(Context context, String phone, String smsCode,
                                    VerifySMSCodeListener codeListener) {
        try {
            params = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("mobilePhoneNumber", phone);
            data.put("smsCode", smsCode);
            params.put("data", data);
        } catch (JSONException e1) {

        }

        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("params", params);

        request = new BmobRequest(context, 1, "api", "/8/verify_sms_code", maps);
        requestManager = of.Code(context);
        requestManager.V(request, new VerifySmsCodeCallback(this, codeListener));
    }

    /**
     * On success LoginCallback stores the raw response and its sessionToken through PrefStore,
     * then maps the response into clazz. clazz must therefore be a type JsonMapper can build from
     * the login reply.
     */
    public final synchronized <T> void loginWithUsername(Context context,
                                            String username, String password,
                                            Class<T> clazz, LogInListener<T> listener) {
        try {
            params = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("username", username);
            data.put("password", password);
            params.put("data", data);
            params.put("c", "_User");
        } catch (JSONException e1) {

        }

        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("params", params);

        request = new BmobRequest(context, 1, "api", "/8/login", maps);
        requestManager = of.Code(context);
        requestManager.V(request, new LoginCallback(this, context, clazz, listener));
    }

    /**
     * Sends free-form content and a sendTime to /8/request_sms. This path differs from
     * requestSmsCodeWithTemplate, but both replies are read for an integer smsId.
     */
    public final synchronized void requestSmsCode(Context context, String phone, String content, String sendTime,
                                     RequestSMSCodeListener smsListener) {
        try {
            params = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("mobilePhoneNumber", phone);
            data.put("content", content);
            data.put("sendTime", sendTime);
            params.put("data", data);
        } catch (JSONException e1) {

        }

        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("params", params);

        request = new BmobRequest(context, 1, "api", "/8/request_sms", maps);
        requestManager = of.Code(context);
        requestManager.V(request, new RequestSmsCallback(this, smsListener));
    }

    /**
     * The caller supplies the path, so the same phone and smsCode body can target any login route.
     * LoginSmsCallback then stores the session and maps the reply the same way LoginCallback does.
     */
    public final synchronized <T> void loginWithSmsCode(Context context, String loginPath,
                                           String phone, String smsCode, Class<T> clazz,
                                           LogInListener<T> listener) {

        try {
            params = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("mobilePhoneNumber", phone);
            data.put("smsCode", smsCode);
            params.put("data", data);
            params.put("c", "_User");
        } catch (JSONException e1) {

        }

        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("params", params);

        request = new BmobRequest(context, 1, "api", loginPath, maps);
        requestManager = of.Code(context);
        requestManager.V(request, new LoginSmsCallback(this, context, clazz, listener));
    }

    /**
     * Nests the alert one level deeper than the other calls: params.data holds its own data object
     * plus an optional where filter. For example, alert "hi" with a null where gives
     * {"data":{"data":{"alert":"hi"}}}.
     */
    public final synchronized void pushAlert(Context context, String alert, JSONObject where,
                                PushListener listener) {
        try {
            params = new JSONObject();

            JSONObject data = new JSONObject();
            data.put("alert", alert);

            JSONObject temp = new JSONObject();
            temp.put("data", data);
            // When where is null the key is left out entirely, so no filter is sent.
            if (where != null) {
                temp.put("where", where);
            }
            params.put("data", temp);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("params", params);

        request = new BmobRequest(context, 1, "api", "/8/push", maps);
        requestManager = of.Code(context);
        requestManager.V(request, new PushCallback(this, listener));
    }

    /**
     * The same authData object goes both into the body and into ThirdPartyLoginCallback, which
     * returns it to the listener after storing the user and sessionToken.
     */
    public final synchronized void loginWithThirdParty(Context context, JSONObject authData,
                                          OtherLoginListener listener) {
        try {
            params = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("authData", authData);
            params.put("data", data);
            params.put("c", "_User");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("params", params);

        request = new BmobRequest(context, 1, "api", "/8/login_or_signup", maps);
        requestManager = of.Code(context);
        requestManager.V(request, new ThirdPartyLoginCallback(this, context, listener, authData));
    }

    /**
     * Same envelope as pushAlert, but the caller's data object goes in as it is instead of an
     * alert. A null data leaves the inner key out, because org.json removes keys with null values.
     */
    public final synchronized void pushData(Context context, JSONObject data, JSONObject where,
                               PushListener listener) {
        try {
            params = new JSONObject();
            JSONObject temp = new JSONObject();
            temp.put("data", data);
            if (where != null) {
                temp.put("where", where);
            }
            params.put("data", temp);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("params", params);

        request = new BmobRequest(context, 1, "api", "/8/push", maps);
        requestManager = of.Code(context);
        requestManager.V(request, new PushJsonCallback(this, listener));
    }
}
