// Stand-in for the iFlytek speech SDK (not served): engine init callback.
package com.iflytek.cloud;

public interface InitListener {
	void onInit(int code);
}
