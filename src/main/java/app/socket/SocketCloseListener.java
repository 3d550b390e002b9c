/*
 * Registered on the socket after each successful second handshake; when that socket closes, it
 * clears the client's connected flag, so checkConnection will connect again.
 */
package app.socket;

import callback.DisconnectListener;

import com.bmob.utils.BmobLog;

final class SocketCloseListener implements DisconnectListener {
	private SocketClient client;
	SocketCloseListener(SocketClient client){
		this.client = client;
	}
	@Override
	public final void onDisconnected() {
		BmobLog.i("----socket连接已关闭------");
		client.connected.set(false);//连接断开，修改成员变量
	}

}
