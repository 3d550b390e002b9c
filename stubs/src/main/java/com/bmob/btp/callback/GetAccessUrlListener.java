// Stand-in for the backend SDK's file-service callback GetAccessUrlListener (SDK not served).
package com.bmob.btp.callback;

public interface GetAccessUrlListener extends BaseListener {
	void onSuccess(String url);
}
