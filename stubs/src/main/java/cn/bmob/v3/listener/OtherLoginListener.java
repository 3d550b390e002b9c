// Stand-in for the backend SDK's callback OtherLoginListener (SDK not served).
package cn.bmob.v3.listener;

import org.json.JSONObject;

public abstract class OtherLoginListener {
	public abstract void onSuccess(JSONObject userAuth);

	public abstract void onFailure(int code, String msg);
}
