// Stand-in for the backend SDK's file-service callback BaseListener (SDK not served).
package com.bmob.btp.callback;

public interface BaseListener extends IListener {
	void onError(int code, String msg);
}
