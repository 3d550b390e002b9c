// Stand-in for the backend SDK's callback ResetPasswordByCodeListener (SDK not served).
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class ResetPasswordByCodeListener {
	public abstract void done(BmobException e);
}
