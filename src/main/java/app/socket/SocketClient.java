/*
 * Keeps one shared socket and two flags, connected and configLoaded, and decides per request
 * whether to answer at once or open a new connection. checkConnection rechecks the socket first,
 * then either calls the listener's onSuccess or calls connect. connect reads the saved address and
 * starts the handshake chain: HandshakeCallback, then HandshakeListener, then ConnectOnlyListener
 * or SecondHandshakeListener. The post methods run listener results on the main thread.
 */
package app.socket;

import connection.BmobSocket;
import connection.SocketConnector;
import callback.DisconnectListener;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.datatype.BmobFile;

import com.bmob.btp.callback.BaseListener;
import com.bmob.btp.callback.CommandListener;
import com.bmob.btp.callback.CommonListener;
import com.bmob.btp.callback.DownloadListener;
import com.bmob.btp.callback.LocalThumbnailListener;
import com.bmob.btp.callback.ShakeHandListener;
import com.bmob.btp.callback.UploadListener;
import com.bmob.utils.BmobLog;

import java.util.concurrent.atomic.AtomicBoolean;

import storage.PrefStore;

public abstract class SocketClient {
	/**
	 * Static, so all instances share one socket; HandshakeListener sets it after a successful
	 * second handshake.
	 */
	public static volatile BmobSocket mSocket;
	final AtomicBoolean connected = new AtomicBoolean(false);//当前是否已经连接
	final AtomicBoolean configLoaded = new AtomicBoolean(false);//是否已经获取过服务器的基础配置
	DisconnectListener disconnectListener = new SocketCloseListener(this);

	private void connect(final Context context, final CommandListener listener) {
		final ShakeHandListener sh = new HandshakeListener(this, listener, context);
		PrefStore pref = new PrefStore(context);
		// Both values fall back to defaults when absent, for example after a failed handshake
		// removed them; the port is stored as text and parsed.
		String ip = pref.getString("extra_ip", "files.server.example");
		String port = pref.getString("extra_port", String.valueOf(20007));
		SocketConnector.getInstance().connect(ip, Integer.parseInt(port), new HandshakeCallback(this, context, sh));
	}

	/**
	 *
	 * @description:检查当前socket连接
	 */
	public void checkConnection(Context context, boolean dataLoaded,CommonListener listener) {
		// 标记为已连接时，再确认socket是否仍然可用
		if (connected.get()) {
			// Only a true flag is rechecked here: a missing or closed socket clears it, so a stale
			// flag cannot skip reconnecting.
			if (null != mSocket && mSocket.isConnected()) {
				BmobLog.i("----socket连接存在---");
				connected.set(true);
			} else {
				BmobLog.i("----socket连接未建立---");
				connected.set(false);
			}
		}
		if (dataLoaded) {// 要求获取一些基础数据配置
			// Both flags are needed; for example, connected but with configLoaded false still
			// reconnects through SecondHandshakeListener, redoing the handshake and the data
			// fetch.
			if (connected.get() && configLoaded.get()) {
				BmobLog.i("---socket连接可用且已经获取过基础配置信息---");
				if (null != listener) {
					listener.onSuccess();
				}
			} else {
				BmobLog.i("---未建立socket连接或未获取过最新的基础配置信息---");
				connect(context, new SecondHandshakeListener(this, listener, context));
			}
		} else {
			if (connected.get()) {
				BmobLog.i("---socket连接可用---");
				if (null != listener) {
					listener.onSuccess();
				}
			} else {
				BmobLog.i("---socket连接不可用---");
				connect(context, new ConnectOnlyListener(this, listener, context));
			}
		}
	}

	public void postDownloadSuccess(final DownloadListener listener,final String filePath){
		postResponse(new DownloadSuccessRunnable(this,listener, filePath));
	}
	
	public void postError(final BaseListener listener,final int code,final String msg){
		postResponse(new ErrorRunnable(this,listener,code,msg));
	}
	
	public void postResponse(Runnable runnable){
		// Each call binds a new Handler to the main looper, so the runnable runs on the UI thread
		// whichever thread posts it.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(runnable);
	}
	public void postThumbnailSuccess(final LocalThumbnailListener listener,final String filePath){
		postResponse(new ThumbnailSuccessRunnable(this, listener, filePath));
	}
	
	public void postUploadSuccess(final UploadListener listener,final String filePath, final String fileKey,
			final BmobFile bmobFile) {
		postResponse(new UploadSuccessRunnable(this,listener, filePath, fileKey, bmobFile));
	}
}
