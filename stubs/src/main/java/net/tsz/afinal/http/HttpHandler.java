// Stand-in for afinal's HttpHandler (net.tsz.afinal.http): one running download of FinalHttp, cancellable.
package net.tsz.afinal.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpHandler<T> extends Thread {

	private final String url;
	private final File target;
	private final AjaxCallBack<T> callBack;
	private final Map<String, String> headers;
	private final int timeout;
	private final int retries;
	private final Handler main = new Handler(Looper.getMainLooper());
	private volatile boolean cancelled;

	public HttpHandler(String url, String target, AjaxCallBack<T> callBack, Map<String, String> headers,
			int timeout, int retries) {
		this.url = url;
		this.target = new File(target);
		this.callBack = callBack;
		this.headers = headers;
		this.timeout = timeout;
		this.retries = retries;
	}

	/** After a cancel no callback is delivered and the partial file is removed. */
	public boolean cancel(boolean mayInterruptIfRunning) {
		cancelled = true;
		if (mayInterruptIfRunning) {
			interrupt();
		}
		return true;
	}

	@Override
	public void run() {
		IOException error = null;
		for (int attempt = 0; attempt <= retries && !cancelled; attempt++) {
			try {
				download();
				if (!cancelled) {
					post(new Delivery(this, 0, 0, null));
				}
				return;
			} catch (IOException e) {
				error = e;
			}
		}
		target.delete();
		if (!cancelled) {
			post(new Delivery(this, 0, 0, error));
		}
	}

	private void download() throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(timeout);
		connection.setReadTimeout(timeout);
		for (Map.Entry<String, String> header : headers.entrySet()) {
			connection.setRequestProperty(header.getKey(), header.getValue());
		}
		try {
			if (connection.getResponseCode() / 100 != 2) {
				throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
			}
			long count = connection.getContentLengthLong();
			long current = 0;
			long lastReport = 0;
			target.getParentFile().mkdirs();
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					if (cancelled) {
						break;
					}
					out.write(buffer, 0, n);
					current += n;
					if (current == count || System.currentTimeMillis() - lastReport >= 200) {
						lastReport = System.currentTimeMillis();
						post(new Delivery(this, count, current, null));
					}
				}
			}
			if (cancelled) {
				target.delete();
			}
		} finally {
			connection.disconnect();
		}
	}

	private void post(Delivery delivery) {
		main.post(delivery);
	}

	/** Hands one progress tick (error null, count or current set), the result or the error to the callback. */
	private static class Delivery implements Runnable {
		private final HttpHandler<?> handler;
		private final long count;
		private final long current;
		private final IOException error;

		Delivery(HttpHandler<?> handler, long count, long current, IOException error) {
			this.handler = handler;
			this.count = count;
			this.current = current;
			this.error = error;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void run() {
			AjaxCallBack<Object> callBack = (AjaxCallBack<Object>) handler.callBack;
			if (handler.cancelled) {
				return;
			}
			if (error != null) {
				callBack.onFailure(error, 0, error.getMessage());
			} else if (count != 0 || current != 0) {
				callBack.onLoading(count, current);
			} else {
				callBack.onSuccess(handler.target);
			}
		}
	}
}
