package com.velmevex.cmfb.dalink;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs while the home screen lives; when it ends, the other screens are told that DA-link stopped.
 */
public class AutoService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sendBroadcast(new Intent("com.draroren.dalink.action.STOPPED"));
    }
}
