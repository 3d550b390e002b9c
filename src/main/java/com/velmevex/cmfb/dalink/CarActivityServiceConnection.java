package com.velmevex.cmfb.dalink;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.velmevex.cmfb.voice.IVoiceManager;

final class CarActivityServiceConnection implements ServiceConnection {
    final CarActivity activity;

    CarActivityServiceConnection(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.voiceManager = IVoiceManager.Stub.asInterface(service);
        activity.registerVoiceCallback();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.voiceManager = null;
    }
}
