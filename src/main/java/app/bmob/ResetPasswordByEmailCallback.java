/*
 * Forwards the reply to an email password reset. A failure passes the server code and message to
 * onFailure, and a success calls onSuccess with nothing taken from the response.
 */
package app.bmob;

import json.BmobResponse;

import cn.bmob.v3.listener.ResetPasswordByEmailListener;
import cn.bmob.v3.listener.XListener;

final class ResetPasswordByEmailCallback extends XListener {

    private final ResetPasswordByEmailListener listener;

    ResetPasswordByEmailCallback(BmobUserApi agent,
                                 ResetPasswordByEmailListener listener) {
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
