/*
 * Reports the integer smsId from a template SMS code request. A failure instead gives the listener
 * a null id and a BmobException built from the server code and message.
 */
package app.bmob;

import json.BmobResponse;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.RequestSMSCodeListener;
import cn.bmob.v3.listener.XListener;

final class RequestSmsCodeCallback extends XListener {

    private final RequestSMSCodeListener listener;

    RequestSmsCodeCallback(BmobUserApi agent, RequestSMSCodeListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onFailure(int code, String msg) {
        listener.done(null, new BmobException(code, msg));
    }

    @Override
    public final void onSuccess(BmobResponse response) {
        int smsId = response.getResult().get("smsId").asInt();
        listener.done(smsId, null);
    }

}
