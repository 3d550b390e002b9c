/*
 * Used when the caller needs the server's base data. After the handshake succeeds, it sets the
 * connected flag and asks RequestManager to fetch that data over the new socket, and
 * DataFetchListener ends the chain. Errors pass straight through.
 */
package app.socket;

import connection.BmobSocket;

import android.content.Context;

import com.bmob.btp.callback.CommandListener;
import com.bmob.btp.callback.CommonListener;
import com.bmob.utils.BmobLog;

import app.config.RequestManager;

final class SecondHandshakeListener implements CommandListener {
	private final CommonListener listener;
	private final Context context;
	/**
	 * Package-visible, so DataFetchListener can reach the client through this object.
	 */
	SocketClient client;
	SecondHandshakeListener(SocketClient client,CommonListener listener,Context context){
		this.client = client;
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
	public final void onSuccess(Object socket) {
		BmobLog.i("---二次握手成功--");
		client.connected.set(true);
		RequestManager.getInstance(context).send((BmobSocket)socket,new DataFetchListener(this,listener,context));//获取基础数据
	}

}
