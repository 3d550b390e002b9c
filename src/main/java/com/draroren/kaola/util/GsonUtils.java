package com.draroren.kaola.util;

import com.google.gson.Gson;

public class GsonUtils {

	/**
	 * Builds a new Gson on each call. A null or empty json string yields null.
	 */
	public static <T> T fromJson2(String json, Class<T> clazz) {
		Gson gson = new Gson();
		T t = gson.fromJson(json, clazz);
		return t;
	}

}
