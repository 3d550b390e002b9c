package app.bmob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import cn.bmob.v3.datatype.BmobSmsState;
import cn.bmob.v3.datatype.BmobTableSchema;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.GetTableSchemaListener;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.QuerySMSStateListener;
import cn.bmob.v3.listener.RequestSMSCodeListener;
import cn.bmob.v3.listener.ResetPasswordByCodeListener;
import cn.bmob.v3.listener.XListener;

import json.BmobResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import storage.PrefStore;

@RunWith(RobolectricTestRunner.class)
public class BmobUserApiTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final BmobUserApi api = new BmobUserApi();
    private int smsId;

    public static class User {
        String username;
        String objectId;
    }

    /** Waits for the reply that the worker posts to the main thread. */
    public static Object await(Object[] box) throws InterruptedException {
        for (int i = 0; i < 300 && box[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no callback", box[0]);
        return box[0];
    }

    private String requestSms(String phone) throws InterruptedException {
        final Object[] box = new Object[1];
        api.requestSmsCode(context, phone, "code", "", new RequestSMSCodeListener() {
            public void done(Integer smsId, BmobException e) {
                box[0] = e == null ? smsId : e;
            }
        });
        smsId = (Integer) await(box);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("bmob");
        String sent = logs.get(logs.size() - 1).msg;
        return sent.substring(sent.lastIndexOf(' ') + 1);
    }

    @Test
    public void smsLoginResetAndPasswordLoginStoreTheSession() throws Exception {
        final Object[] box = new Object[1];
        api.loginWithSmsCode(context, "/8/login_sms", "13800000000", requestSms("13800000000"), User.class,
                new LogInListener<User>() {
                    public void done(User user, BmobException e) {
                        box[0] = e == null ? user : e;
                    }
                });
        assertEquals("13800000000", ((User) await(box)).username);
        assertNotNull(new PrefStore(context).getString("sessionToken", null));

        box[0] = null;
        api.resetPasswordBySmsCode(context, requestSms("13800000000"), "secret", new ResetPasswordByCodeListener() {
            public void done(BmobException e) {
                box[0] = e == null ? "ok" : e;
            }
        });
        assertEquals("ok", await(box));

        box[0] = null;
        api.querySmsState(context, smsId, new QuerySMSStateListener() {
            public void done(BmobSmsState state, BmobException e) {
                box[0] = state.getVerifyState();
            }
        });
        assertEquals("true", await(box));

        LogInListener<User> login = new LogInListener<User>() {
            public void done(User user, BmobException e) {
                box[0] = e == null ? user : e;
            }
        };
        box[0] = null;
        api.loginWithUsername(context, "13800000000", "secret", User.class, login);
        assertEquals("13800000000", ((User) await(box)).username);
        box[0] = null;
        api.loginWithUsername(context, "13800000000", "wrong", User.class, login);
        assertEquals(101, ((BmobException) await(box)).getErrorCode());
    }

    @Test
    public void timestampAndSchemasMapTheReply() throws Exception {
        final Object[] box = new Object[1];
        api.getServerTimestamp(context, new XListener() {
            @Override
            public void onSuccess(BmobResponse response) {
                box[0] = response.getResult().asString();
            }
        });
        long seconds = Long.parseLong((String) await(box));
        assertTrue(Math.abs(seconds - System.currentTimeMillis() / 1000) < 60);

        GetTableSchemaListener schema = new GetTableSchemaListener() {
            public void done(BmobTableSchema s, BmobException e) {
                box[0] = e == null ? s : e;
            }
        };
        box[0] = null;
        api.getTableSchema(context, "_User", schema);
        assertTrue(((BmobTableSchema) await(box)).getFields().containsKey("username"));
        box[0] = null;
        api.getTableSchema(context, "Nope", schema);
        assertEquals(101, ((BmobException) await(box)).getErrorCode());
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        final Object[] box = new Object[1];
        requestSms("13900000000");
        api.verifySmsCode(context, "13900000000", "x", new cn.bmob.v3.listener.VerifySMSCodeListener() {
            public void done(BmobException e) {
                box[0] = e;
            }
        });
        assertEquals(207, ((BmobException) await(box)).getErrorCode());
        assertNull(new PrefStore(context).getString("user", null));
    }
}
