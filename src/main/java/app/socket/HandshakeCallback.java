package app.socket;

import connection.BmobSocket;
import connection.SocketConnection;
import callback.ConnectCallback;

import android.content.Context;

import com.bmob.btp.callback.ShakeHandListener;

import handler.SocketMessageHandler;
import app.config.BaseRequest;
import app.config.RequestManager;

//连接回调
final class HandshakeCallback implements ConnectCallback {
	// 主要用于第一次握手
	private final ShakeHandListener listener;
	private final Context context;
	private final SocketClient client;
	/**
	 * Starts the first handshake as soon as the connection opens.
	 */
	HandshakeCallback(SocketClient client,final Context context, final ShakeHandListener sh) {
		this.client = client;
		this.context = context;
		this.listener = sh;
	}

	@Override
	public final void onConnected(final Exception e, SocketConnection connection) {
		// When connecting reported an exception nothing is sent, and the listener gets the error
		// on the main thread, as it gets the service's replies.
		if (e == null) {
			RequestManager requestManager = RequestManager.getInstance(context);
			BaseRequest request = requestManager.findShakeHandOne();
			// A pending first-handshake request is reused. Only when none exists is one created
			// and bound to this listener.
			if(request == null){
				request = requestManager.newShakeHandOneRequest(listener);
			}
			// 第一次握手
			String code = request.getCode();//将第一次握手的code直接发送给服务器
			connection.send(code);
			// Replies on this connection are parsed by the handler. The cast requires the
			// connection to be a BmobSocket.
			SocketMessageHandler handler = new SocketMessageHandler(context, (BmobSocket) connection);
			connection.setHandler(handler);
		} else {
			client.postResponse(new Runnable() {
				public void run() {
					listener.onOneHands(9015, e.getMessage());
				}
			});
		}
	}
}
