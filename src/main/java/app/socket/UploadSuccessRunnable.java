/*
 * Reports a finished upload when run: 100 percent progress first, then the url, name and BmobFile.
 * SocketClient passes its filePath and fileKey as the url and the name, and posts the runnable to
 * the main thread.
 */
package app.socket;

import cn.bmob.v3.datatype.BmobFile;

import com.bmob.btp.callback.UploadListener;

final class UploadSuccessRunnable implements Runnable {
	private final UploadListener listener;
	private final String url;
	private final BmobFile file;
	private final String name;
	UploadSuccessRunnable(SocketClient client,UploadListener listener,String url,String name,BmobFile file){
		this.listener = listener;
		this.url = url;
		this.name = name;
		this.file = file;
	}
	
	@Override
	public final void run() {
		if(null != listener){
			listener.onProgress(100);
			listener.onSuccess(url,name,file);
		}
	}

}
