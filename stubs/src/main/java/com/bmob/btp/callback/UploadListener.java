// Stand-in for the backend SDK's file-service callback UploadListener (SDK not served).
package com.bmob.btp.callback;

import cn.bmob.v3.datatype.BmobFile;

public interface UploadListener extends BaseListener {
	void onProgress(int percent);

	void onSuccess(String url, String name, BmobFile file);
}
