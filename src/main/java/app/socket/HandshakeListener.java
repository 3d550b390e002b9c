/*
 * Turns handshake results into a command listener's outcome. A first-handshake report goes
 * straight to onError. A successful second handshake stores the socket in SocketClient's static
 * field and registers the client's disconnect listener before reporting success. Any other code
 * deletes the saved server address, so the next connect falls back to the defaults in
 * SocketClient.connect.
 */
package app.socket;

import connection.BmobSocket;

import android.content.Context;

import com.bmob.btp.callback.CommandListener;
import com.bmob.btp.callback.ShakeHandListener;

import storage.PrefStore;
import result.ResultCode;

final class HandshakeListener implements ShakeHandListener {
	//第二次握手
	private final CommandListener listener;
	private final Context context;
	private SocketClient client;
	HandshakeListener(SocketClient client, CommandListener listener,Context context){
		this.client = client;
		this.listener = listener;
		this.context = context;
	}
	@Override
	public final void onOneHands(int code, String msg) {
		listener.onError(code, msg);
		
	}

	@Override
	public final void onTwoHands(BmobSocket socket,int code,String msg) {
		if (code == ResultCode.Success.getCode()) {
			SocketClient.mSocket = socket;//第二次握手成功后才保存到静态成员变量，下次据此判断
			socket.addDisconnectListener(client.disconnectListener);//加入一个断开连接的监听器
			listener.onSuccess(socket);//建立连接的操作完成
		} else {
			// 获取socket失败，清除保存的服务器地址和端口
			PrefStore pref = new PrefStore(context);
			pref.remove("extra_ip");
			pref.remove("extra_port");
			listener.onError(code, msg);
		}
	}
   
}
