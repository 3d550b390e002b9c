/*
 * Parses JSON into the given class, using a fresh Gson instance on each call.
 */
package com.draroren.kaola.util;

import com.google.gson.Gson;

public class GsonUtils {

	public static <T> T fromJson(String json, Class<T> clazz) {
		return new Gson().fromJson(json, clazz);
	}

}
