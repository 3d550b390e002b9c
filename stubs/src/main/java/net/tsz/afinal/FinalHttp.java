// Stand-in for afinal's FinalHttp (net.tsz.afinal): file downloads over HTTP with the configured headers and timeout.
package net.tsz.afinal;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.HttpHandler;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class FinalHttp {

	private final Map<String, String> headers = new LinkedHashMap<String, String>();
	private int timeout = 10000;
	private int retries = 0;

	public void addHeader(String name, String value) {
		headers.put(name, value);
	}

	public void configCharset(String charset) {
		headers.put("Accept-Charset", charset);
	}

	public void configRequestExecutionRetryCount(int count) {
		this.retries = count;
	}

	public void configTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void configUserAgent(String userAgent) {
		headers.put("User-Agent", userAgent);
	}

	/** Starts the download on its own thread; progress, result (the saved File) and failure arrive on the main thread. */
	public HttpHandler<File> download(String url, String target, AjaxCallBack<File> callBack) {
		HttpHandler<File> handler = new HttpHandler<File>(url, target, callBack,
				new LinkedHashMap<String, String>(headers), timeout, retries);
		handler.start();
		return handler;
	}
}
