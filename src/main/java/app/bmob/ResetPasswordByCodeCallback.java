/*
 * Maps the reply to a reset by SMS code onto the listener's single done argument. Null means the
 * reset succeeded, and a BmobException with the server code and message means it failed. The
 * response body is never read.
 */
package app.bmob;

import json.BmobResponse;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.ResetPasswordByCodeListener;
import cn.bmob.v3.listener.XListener;

final class ResetPasswordByCodeCallback extends XListener {

    private final ResetPasswordByCodeListener listener;

    ResetPasswordByCodeCallback(BmobUserApi agent,
                                ResetPasswordByCodeListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onFailure(int code, String msg) {
        listener.done(new BmobException(code, msg));
    }

    @Override
    public final void onSuccess(BmobResponse response) {
        listener.done(null);
    }

}
