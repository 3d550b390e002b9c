/*
 * Returned from DownloadService.onBind so a client bound in the same process can call getService
 * and use the service directly.
 */
package com.velmevex.cmfb.navigation.services;

import android.os.Binder;

/**
 * DownloadService对象binder
 */
public class DownloadBinder extends Binder {

    final DownloadService service;

    public DownloadBinder(DownloadService serv) {
        super();
        this.service = serv;
    }

    public DownloadService getService() {
        return this.service;
    }
}
