// Stand-in for the backend SDK's file-service callback ShakeHandListener (SDK not served).
package com.bmob.btp.callback;

import connection.BmobSocket;

public interface ShakeHandListener extends IListener {
	void onOneHands(int code, String msg);

	void onTwoHands(BmobSocket socket, int code, String msg);
}
