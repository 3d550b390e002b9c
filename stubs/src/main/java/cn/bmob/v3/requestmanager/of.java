// Stand-in for the backend SDK's REST request manager, under its shrunk name (of.Code = getInstance,
// V = execute). The backend's user, SMS and push service is a sign-in service that can't be had: this
// answers each call in memory from the request on a worker thread and calls back on the main thread.
// Users come from SMS or third-party log-ins; an SMS code is "sent" to the log (tag bmob).
package cn.bmob.v3.requestmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.listener.XListener;

import com.bmob.utils.BmobLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import core.BmobRequest;
import json.BmobResponse;

public class of {
	private static of instance;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Map<String, JSONObject> users = new HashMap<String, JSONObject>();
	private final Map<String, String> smsCodes = new HashMap<String, String>();
	private final Map<Integer, String> smsPhones = new HashMap<Integer, String>();
	private final Random random = new Random();

	public static synchronized of Code(Context context) {
		if (instance == null) {
			instance = new of();
		}
		return instance;
	}

	public void V(final BmobRequest request, final XListener listener) {
		new Thread() {
			@Override
			public void run() {
				Object result;
				try {
					result = answer(request.getPath(), request.getParams());
				} catch (JSONException e) {
					result = new Failure(9015, e.getMessage());
				}
				final Object reply = result;
				mainHandler.post(new Runnable() {
					public void run() {
						if (reply instanceof Failure) {
							listener.onFailure(((Failure) reply).code, ((Failure) reply).getMessage());
						} else {
							try {
								listener.onSuccess(new BmobResponse(new JSONObject().put("result", reply)));
							} catch (JSONException e) {
								listener.onFailure(9015, e.getMessage());
							}
						}
					}
				});
			}
		}.start();
	}

	private synchronized Object answer(String path, JSONObject params) throws JSONException {
		JSONObject data = params.optJSONObject("data");
		if (data == null) {
			data = new JSONObject();
		}
		String phone = data.optString("mobilePhoneNumber");
		if (path.equals("/8/timestamp")) {
			return new JSONObject().put("S", System.currentTimeMillis() / 1000);
		} else if (path.equals("/8/request_sms") || path.equals("/8/request_sms_code")) {
			if (!phone.matches("1\\d{10}")) {
				return new Failure(10010, "invalid mobilePhoneNumber");
			}
			String code = String.format("%06d", random.nextInt(1000000));
			smsCodes.put(phone, code);
			int smsId = smsPhones.size() + 1;
			smsPhones.put(smsId, phone);
			BmobLog.i("sms to " + phone + ": " + code);
			return new JSONObject().put("smsId", smsId);
		} else if (path.equals("/8/query_sms")) {
			String sentTo = smsPhones.get(data.optInt("smsId"));
			if (sentTo == null) {
				return new Failure(10011, "no sms with this id");
			}
			return new JSONObject().put("sms_state", "SUCCESS").put("verify_state",
					String.valueOf(!smsCodes.containsKey(sentTo)));
		} else if (path.equals("/8/verify_sms_code")) {
			return useCode(phone, data.optString("smsCode")) ? new JSONObject() : badCode();
		} else if (path.equals("/8/phone_reset")) {
			for (JSONObject user : users.values()) {
				String userPhone = user.optString("mobilePhoneNumber");
				if (useCode(userPhone, data.optString("smsCode"))) {
					user.put("password", data.optString("password"));
					return new JSONObject();
				}
			}
			return badCode();
		} else if (path.equals("/8/login")) {
			JSONObject user = users.get(data.optString("username"));
			if (user == null || !data.optString("password").equals(user.optString("password", null))) {
				return new Failure(101, "username or password incorrect.");
			}
			return signedIn(user);
		} else if (path.equals("/8/login_or_signup")) {
			String name = "auth" + Integer.toHexString(data.optJSONObject("authData").toString().hashCode());
			return signedIn(user(name).put("authData", data.optJSONObject("authData")));
		} else if (path.equals("/8/email_verify") || path.equals("/8/reset")) {
			return data.optString("email").contains("@") ? new JSONObject() : new Failure(301, "invalid email");
		} else if (path.equals("/8/push")) {
			return data.has("data") ? new JSONObject() : new Failure(301, "push data is required");
		} else if (path.equals("/8/schemas")) {
			JSONObject userSchema = new JSONObject().put("className", "_User").put("fields", new JSONObject()
					.put("username", new JSONObject().put("type", "String"))
					.put("password", new JSONObject().put("type", "String"))
					.put("mobilePhoneNumber", new JSONObject().put("type", "String")));
			String table = params.optString("c");
			if (table.isEmpty()) {
				return new JSONObject().put("results", new JSONArray().put(userSchema));
			}
			return table.equals("_User") ? userSchema : new Failure(101, "table " + table + " not found");
		} else if (data.has("smsCode")) {
			// log-in with an SMS code, at the caller's path
			return useCode(phone, data.optString("smsCode")) ? signedIn(user(phone).put("mobilePhoneNumber", phone))
					: badCode();
		}
		return new Failure(404, "no api at " + path);
	}

	private boolean useCode(String phone, String code) {
		boolean ok = code.length() > 0 && code.equals(smsCodes.get(phone));
		if (ok) {
			smsCodes.remove(phone);
		}
		return ok;
	}

	private JSONObject user(String name) throws JSONException {
		if (!users.containsKey(name)) {
			users.put(name, new JSONObject().put("username", name).put("objectId", Integer.toHexString(name.hashCode())));
		}
		return users.get(name);
	}

	private JSONObject signedIn(JSONObject user) throws JSONException {
		JSONObject reply = new JSONObject(user.toString());
		reply.remove("password");
		return reply.put("sessionToken", UUID.randomUUID().toString());
	}

	private static Failure badCode() {
		return new Failure(207, "sms code is wrong");
	}

	static final class Failure extends Exception {
		final int code;

		Failure(int code, String msg) {
			super(msg);
			this.code = code;
		}
	}
}
