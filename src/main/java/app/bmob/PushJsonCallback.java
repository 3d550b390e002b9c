/*
 * Relays the outcome of a pushData request to a PushListener. If the listener is null, a failure
 * goes to the Android error log under BmobPush and a success is ignored.
 */
package app.bmob;

import json.BmobResponse;

import android.util.Log;

import cn.bmob.v3.listener.PushListener;
import cn.bmob.v3.listener.XListener;

final class PushJsonCallback extends XListener {

    private final PushListener listener;

    PushJsonCallback(BmobUserApi agent, PushListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onFailure(int code, String msg) {
        if (listener != null) {
            listener.onFailure(code, msg);
        } else {
            Log.e("BmobPush", "Push Message Error: " + msg);
        }
    }

    @Override
    public final void onSuccess(BmobResponse response) {
        if (listener != null) {
            listener.onSuccess();
        }
    }

}
