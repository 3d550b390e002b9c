package core;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONObject;

/**
 * A REST call to the backend: method (1 = POST), service, path and the "params" JSON.
 */
public final class BmobRequest {
	private final Context context;
	private final int method;
	private final String service;
	private final String path;
	private final Map<String, Object> params;

	public BmobRequest(Context context, int method, String service, String path, Map<String, Object> params) {
		this.context = context;
		this.method = method;
		this.service = service;
		this.path = path;
		this.params = params;
	}

	public String getPath() {
		return path;
	}

	public JSONObject getParams() {
		Object params = this.params.get("params");
		return params instanceof JSONObject ? (JSONObject) params : new JSONObject();
	}

	public static byte[] getBytes(String s, String charset) {
		try {
			return s.getBytes(charset);
		} catch (UnsupportedEncodingException e) {
			return s.getBytes();
		}
	}
}
