// Stand-in for the backend SDK's file-service callback CommandListener (SDK not served).
package com.bmob.btp.callback;

public interface CommandListener extends BaseListener {
	void onSuccess(Object socket);
}
