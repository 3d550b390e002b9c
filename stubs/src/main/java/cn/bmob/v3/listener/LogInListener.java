// Stand-in for the backend SDK's callback LogInListener (SDK not served).
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class LogInListener<T> {
	public abstract void done(T user, BmobException e);
}
