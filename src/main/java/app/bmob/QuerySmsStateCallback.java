/*
 * Turns the reply to an SMS status query into a BmobSmsState for the listener.
 */
package app.bmob;

import json.BmobResponse;

import cn.bmob.v3.datatype.BmobSmsState;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QuerySMSStateListener;
import cn.bmob.v3.listener.XListener;

final class QuerySmsStateCallback extends XListener {

    private final QuerySMSStateListener listener;

    QuerySmsStateCallback(BmobUserApi agent, QuerySMSStateListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onFailure(int code, String msg) {
        listener.done(null, new BmobException(code, msg));
    }

    @Override
    public final void onSuccess(BmobResponse response) {
        // Reads sms_state and verify_state as strings and passes them to BmobSmsState in that
        // order. On failure the listener instead gets null and a BmobException with the server
        // code and message.
        String smsState = response.getResult().get("sms_state").asString();
        String verifyState = response.getResult().get("verify_state").asString();
        listener.done(new BmobSmsState(smsState, verifyState), null);
    }

}
