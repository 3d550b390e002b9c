/*
 * Completes a third-party login or signup. On success it stores the raw response under "user" and
 * its sessionToken under "sessionToken", then returns the caller's authData to the listener. A
 * failure only forwards the code and message.
 */
package app.bmob;

import json.BmobResponse;

import android.content.Context;

import cn.bmob.v3.listener.OtherLoginListener;
import cn.bmob.v3.listener.XListener;

import store.PrefStore;

import org.json.JSONObject;

final class ThirdPartyLoginCallback extends XListener {

    private final Context context;
    private final OtherLoginListener listener;
    /**
     * Holds the authData object that was sent with the request, not the server reply.
     */
    private final JSONObject params;

    ThirdPartyLoginCallback(BmobUserApi agent, Context context, OtherLoginListener listener, JSONObject params) {
        super();
        this.context = context;
        this.listener = listener;
        this.params = params;
    }

    @Override
    public final void onFailure(int code, String msg) {
        listener.onFailure(code, msg);
    }

    @Override
    public final void onSuccess(BmobResponse response) {
        new PrefStore(context).put("user", response.toString());
        new PrefStore(context).put("sessionToken", response.getResult().get("sessionToken").asString());
        listener.onSuccess(params);
    }

}
