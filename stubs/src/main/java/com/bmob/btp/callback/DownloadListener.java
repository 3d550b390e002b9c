// Stand-in for the backend SDK's file-service callback DownloadListener (SDK not served).
package com.bmob.btp.callback;

public interface DownloadListener extends BaseListener {
	void onSuccess(String path);

	void onProgress(String path, int percent);
}
