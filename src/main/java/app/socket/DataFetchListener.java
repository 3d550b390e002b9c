/*
 * Last step of a connect that also needs the server's base data: when that fetch succeeds it sets
 * the client's configLoaded flag, so a later checkConnection can answer at once, and then notifies
 * the caller.
 */
package app.socket;

import android.content.Context;

import com.bmob.btp.callback.CommonListener;
import com.bmob.utils.BmobLog;

final class DataFetchListener implements CommonListener {
	private final CommonListener listener;
	private final Context context;
	private SecondHandshakeListener parent;
	DataFetchListener(SecondHandshakeListener parent,CommonListener listener,Context context){
		this.parent = parent;
		this.listener = listener;
		this.context = context;
	}
	@Override
	public final void onError(int code, String msg) {
		if(null != listener){
			listener.onError(code, msg);
		}
	}

	@Override
	public final void onSuccess() {
		BmobLog.i("---getdata0成功---");
		parent.client.configLoaded.set(true);
		if(null != listener){
			listener.onSuccess();
		}
	}

}
