/*
 * Adapts the callback for an email verification request: a failure passes the code and message
 * straight to the EmailVerifyListener, and a success calls onSuccess without reading the response.
 */
package app.bmob;

import json.BmobResponse;

import cn.bmob.v3.listener.EmailVerifyListener;
import cn.bmob.v3.listener.XListener;

final class EmailVerifyCallback extends XListener {

    private final EmailVerifyListener listener;


    EmailVerifyCallback(BmobUserApi agent, EmailVerifyListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onFailure(int code, String msg) {
        listener.onFailure(code, msg);
    }

    @Override
    public final void onSuccess(BmobResponse response) {
        listener.onSuccess();
    }

}
