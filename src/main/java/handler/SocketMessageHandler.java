package handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.datatype.BmobFile;

import com.bmob.btp.callback.BaseListener;
import com.bmob.btp.callback.CommandListener;
import com.bmob.btp.callback.CommonListener;
import com.bmob.btp.callback.DeleteFileListener;
import com.bmob.btp.callback.DownloadListener;
import com.bmob.btp.callback.GetAccessUrlListener;
import com.bmob.btp.callback.IListener;
import com.bmob.btp.callback.ShakeHandListener;
import com.bmob.btp.callback.UploadListener;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.config.BaseRequest;
import app.config.RequestManager;
import connection.BmobSocket;
import constant.PacketType;
import packet.PacketWriter;
import protocol.DownloadBody;
import protocol.ShakeHandResponse;
import protocol.UploadBody;
import storage.FileRecords;
import storage.PrefStore;

/**
 * Takes the file service's replies on the socket's reader thread: each reply body is a result code byte
 * (0 = success) and, on success, the reply's fields, else a message. The reply is matched to its request
 * by sequence number and type; the request's listener is called on the main thread.
 */
public final class SocketMessageHandler {
	private final Context context;
	private final BmobSocket socket;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public SocketMessageHandler(Context context, BmobSocket socket) {
		this.context = context;
		this.socket = socket;
	}

	public void handle(PacketWriter packet) throws IOException {
		RequestManager manager = RequestManager.getInstance(context);
		BaseRequest request = manager.findRequest(packet.getSeq(), packet.getType());
		if (request == null) {
			return;
		}
		manager.removeRequest(packet.getSeq(), packet.getType());
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(packet.getBody()));
		final int code = in.readByte();
		final IListener listener = request.getListener();
		if (code != 0) {
			final String msg = in.readUTF();
			if (listener instanceof ShakeHandListener) {
				post(new Runnable() {
					public void run() {
						if (packet.getType() == PacketType.ShakeHands_One) {
							((ShakeHandListener) listener).onOneHands(code, msg);
						} else {
							((ShakeHandListener) listener).onTwoHands(socket, code, msg);
						}
					}
				});
			} else if (listener instanceof BaseListener) {
				post(new Runnable() {
					public void run() {
						((BaseListener) listener).onError(code, msg);
					}
				});
			}
			return;
		}
		switch (packet.getType()) {
		case ShakeHands_One:
			// The second handshake goes out at once, with the key code the service handed back.
			BaseRequest second = manager.newShakeHandTwoRequest(new ShakeHandResponse(in.readUTF()),
					(ShakeHandListener) listener);
			socket.send(second.toBuffer());
			break;
		case ShakeHands_Two:
			post(new Runnable() {
				public void run() {
					((ShakeHandListener) listener).onTwoHands(socket, code, "");
				}
			});
			break;
		case UpLoad:
			final String name = ((UploadBody) request.getBody()).getFileName();
			final String url = in.readUTF();
			post(new Runnable() {
				public void run() {
					((UploadListener) listener).onProgress(100);
					((UploadListener) listener).onSuccess(url, name, new BmobFile(name, url));
				}
			});
			break;
		case Download:
			final String path = ((DownloadBody) request.getBody()).getPath();
			byte[] content = new byte[in.readInt()];
			in.readFully(content);
			final File file = new File(context.getFilesDir(), "bmob/" + path);
			int stored = FileRecords.getInstance(context).getProgress(path);
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file, stored > 0);
			try {
				out.write(content);
			} finally {
				out.close();
			}
			FileRecords.getInstance(context).putProgress(path, (int) file.length(), (int) file.length());
			post(new Runnable() {
				public void run() {
					((DownloadListener) listener).onSuccess(file.getPath());
					((DownloadListener) listener).onProgress(path, 100);
				}
			});
			break;
		default:
			handleBusiData(in, listener);
		}
	}

	private void handleBusiData(DataInputStream in, final IListener listener) throws IOException {
		final String value = in.available() > 0 ? in.readUTF() : "";
		if (!(listener instanceof GetAccessUrlListener) && listener instanceof CommonListener && value.contains(":")) {
			// The base config names the file service's address, which later connections use.
			PrefStore pref = new PrefStore(context);
			pref.put("extra_ip", value.substring(0, value.lastIndexOf(':')));
			pref.put("extra_port", value.substring(value.lastIndexOf(':') + 1));
		}
		post(new Runnable() {
			public void run() {
				if (listener instanceof GetAccessUrlListener) {
					((GetAccessUrlListener) listener).onSuccess(value);
				} else if (listener instanceof DeleteFileListener) {
					((DeleteFileListener) listener).onSuccess();
				} else if (listener instanceof CommandListener) {
					((CommandListener) listener).onSuccess(socket);
				} else if (listener instanceof CommonListener) {
					((CommonListener) listener).onSuccess();
				}
			}
		});
	}

	private void post(Runnable runnable) {
		mainHandler.post(runnable);
	}
}
