/*
 * Forwards a timestamp request's outcome to another XListener. On success it passes only the
 * result's "S" entry rather than the whole response.
 */
package app.bmob;

import json.BmobResponse;

import cn.bmob.v3.listener.XListener;

final class TimestampCallback extends XListener {

    private final XListener listener;

    TimestampCallback(BmobUserApi agent, XListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onFailure(int code, String msg) {
        listener.onFailure(code, msg);
    }

    @Override
    public final void onSuccess(BmobResponse response) {
        listener.onSuccess(response.getResult().get("S"));
    }

}
