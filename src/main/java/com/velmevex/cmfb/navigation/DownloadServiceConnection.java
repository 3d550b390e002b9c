/*
 * Keeps DownloadActivity.downloadService in step with the bound service. The field is set and
 * given a callback on connect, and cleared on disconnect. Code that uses it must expect null until
 * onServiceConnected runs.
 */
package com.velmevex.cmfb.navigation;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.velmevex.cmfb.navigation.services.DownloadBinder;

class DownloadServiceConnection
    implements ServiceConnection {

    final DownloadActivity activity;

    DownloadServiceConnection(final DownloadActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder binder) {
        // The binder is cast to DownloadBinder, so this connection works only with the local
        // download service.
        this.activity.downloadService = ((DownloadBinder) binder).getService();
        this.activity.downloadService.setCallback(new DownloadServiceCallback(this));
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {
        // The null check lets a repeated disconnect pass without effect.
        if (this.activity.downloadService != null) {
            this.activity.downloadService.setCallback(null);
            this.activity.downloadService = null;
        }
    }
}
