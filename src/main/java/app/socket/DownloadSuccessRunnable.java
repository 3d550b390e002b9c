/*
 * Reports a finished download when run: first the file path, then 100 percent progress. A null
 * listener makes it do nothing, and SocketClient posts it to the main thread.
 */
package app.socket;

import com.bmob.btp.callback.DownloadListener;

final class DownloadSuccessRunnable implements Runnable {
	private final DownloadListener listener;
	private final String path;
	DownloadSuccessRunnable(SocketClient client,DownloadListener listener,String path){
		this.listener = listener;
		this.path = path;
	}
	@Override
	public final void run() {
		if(null != listener){
			listener.onSuccess(path);
			listener.onProgress(path, 100);
		}
	}

}
