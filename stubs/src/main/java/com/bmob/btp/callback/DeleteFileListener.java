// Stand-in for the backend SDK's file-service callback DeleteFileListener (SDK not served).
package com.bmob.btp.callback;

public interface DeleteFileListener extends BaseListener {
	void onSuccess();
}
