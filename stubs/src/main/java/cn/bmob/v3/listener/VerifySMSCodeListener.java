// Stand-in for the backend SDK's callback VerifySMSCodeListener (SDK not served).
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class VerifySMSCodeListener {
	public abstract void done(BmobException e);
}
