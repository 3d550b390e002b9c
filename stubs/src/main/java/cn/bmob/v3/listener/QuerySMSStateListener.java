// Stand-in for the backend SDK's callback QuerySMSStateListener (SDK not served).
package cn.bmob.v3.listener;

import cn.bmob.v3.datatype.BmobSmsState;
import cn.bmob.v3.exception.BmobException;

public abstract class QuerySMSStateListener {
	public abstract void done(BmobSmsState state, BmobException e);
}
