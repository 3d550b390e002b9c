// Stand-in for the backend SDK's callback EmailVerifyListener (SDK not served).
package cn.bmob.v3.listener;

public abstract class EmailVerifyListener {
	public abstract void onSuccess();

	public abstract void onFailure(int code, String msg);
}
