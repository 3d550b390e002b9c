/*
 * Reports a local thumbnail's path to the listener when run, skipping a null listener;
 * SocketClient.postThumbnailSuccess posts it to the main thread.
 */
package app.socket;

import com.bmob.btp.callback.LocalThumbnailListener;

final class ThumbnailSuccessRunnable implements Runnable {
	private final LocalThumbnailListener listener;
	private final String path;
	ThumbnailSuccessRunnable(SocketClient client,LocalThumbnailListener listener,String path){
		this.listener = listener;
		this.path = path;
	}
	
	@Override
	public final void run() {
		if(null != listener){
			listener.onSuccess(path);
		}
	}

}
