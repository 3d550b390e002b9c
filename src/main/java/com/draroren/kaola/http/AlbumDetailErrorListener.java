/*
 * Reports any Volley error of the album request as onFailure with id 5, the album/get endpoint's
 * index, and status 11.
 */
package com.draroren.kaola.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AlbumDetailErrorListener implements Response.ErrorListener {

	private final ApiCallback callback;

	AlbumDetailErrorListener(ApiCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		error.getMessage();
		callback.onFailure(5, 11);
	}
}
