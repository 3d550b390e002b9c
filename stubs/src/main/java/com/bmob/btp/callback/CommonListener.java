// Stand-in for the backend SDK's file-service callback CommonListener (SDK not served).
package com.bmob.btp.callback;

public interface CommonListener extends BaseListener {
	void onSuccess();
}
