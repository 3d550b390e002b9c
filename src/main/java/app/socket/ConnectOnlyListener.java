/*
 * Finishes a plain connect request: when the handshake chain hands back a socket, it sets the
 * shared client's connected flag and then tells the caller's listener, if any, while errors pass
 * on unchanged.
 */
package app.socket;

import android.content.Context;

import com.bmob.btp.callback.CommandListener;
import com.bmob.btp.callback.CommonListener;

final class ConnectOnlyListener implements CommandListener {
	private final CommonListener listener;
	private final Context context;
	private SocketClient client;
	ConnectOnlyListener(SocketClient client,CommonListener listener,Context context){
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
		client.connected.set(true);
		if(null != listener){
			listener.onSuccess();
		}
	}

}
