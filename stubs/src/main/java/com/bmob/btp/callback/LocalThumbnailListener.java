// Stand-in for the backend SDK's file-service callback LocalThumbnailListener (SDK not served).
package com.bmob.btp.callback;

public interface LocalThumbnailListener extends BaseListener {
	void onSuccess(String path);
}
