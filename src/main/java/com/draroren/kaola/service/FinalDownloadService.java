/*
 * Download service holding a FinalHttp client and a map of file download handlers keyed by string.
 * onBind returns null, so a bind gives callers no interface.
 */
package com.draroren.kaola.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.HttpHandler;

public class FinalDownloadService extends Service {

	private FinalHttp httpClient = new FinalHttp();

	private Map<String, HttpHandler<File>> downloadHandlers = new HashMap<String, HttpHandler<File>>();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
