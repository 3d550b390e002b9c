/*
 * Hands an error code and message to a listener when run, skipping a null listener.
 * SocketClient.postError and postResponse run it on the main thread.
 */
package app.socket;

import com.bmob.btp.callback.BaseListener;

final class ErrorRunnable implements Runnable {
	private final BaseListener listener;
	private final int code;
	private final String message;
	ErrorRunnable(SocketClient client,BaseListener listener,int code,String msg){
		this.listener = listener;
		this.code = code;
		this.message = msg;
	}
	@Override
	public final void run() {
		if(null != listener){
			listener.onError(code, message);
		}
	}

}
