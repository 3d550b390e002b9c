/*
 * Handles the reply to an SMS code login. A failure reaches the listener as a null user plus a
 * BmobException carrying the server code and message.
 */
package app.bmob;

import json.BmobResponse;
import json.JsonMapper;

import android.content.Context;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.XListener;

import store.PrefStore;

final class LoginSmsCallback extends XListener {

    private final Context context;
    private final Class clazz;
    private final LogInListener listener;

    LoginSmsCallback(BmobUserApi agent, Context context, Class clazz, LogInListener listener) {
        super();
        this.context = context;
        this.clazz = clazz;
        this.listener = listener;
    }

    @Override
    public final void onFailure(int code, String msg) {
        listener.done(null, new BmobException(code, msg));
    }

    @Override
    public final void onSuccess(BmobResponse response) {
        // Stores the raw response as "user" and the sessionToken from its result, then builds a
        // clazz instance from the response with JsonMapper. Only after that does it call done with
        // no error.
        new PrefStore(context).put("user", response.toString());
        new PrefStore(context).put("sessionToken", response.getResult().get("sessionToken").asString());
        JsonMapper mapper = new JsonMapper();
        Object result = mapper.create().fromResponse(response, clazz);
        listener.done(result, null);
    }

}
