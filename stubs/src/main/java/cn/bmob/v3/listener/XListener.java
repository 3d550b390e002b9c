// Stand-in for the backend SDK's raw REST callback (SDK not served): the reply, or an error code.
package cn.bmob.v3.listener;

import json.BmobResponse;

public class XListener {
	public void onSuccess(BmobResponse response) {
	}

	public void onFailure(int code, String msg) {
	}
}
