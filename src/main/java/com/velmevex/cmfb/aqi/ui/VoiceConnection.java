/*
 * Receives bind callbacks for the voice service and publishes the result in VoiceServiceBinder's
 * static fields.
 */
package com.velmevex.cmfb.aqi.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.velmevex.cmfb.voice.IVoiceManager;

class VoiceConnection implements ServiceConnection {
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Stub.asInterface wraps the raw binder in the IVoiceManager interface.
        VoiceServiceBinder.voiceManager = IVoiceManager.Stub.asInterface(iBinder);
        Log.i("测试", "mVoiceManager服务已绑定:" + VoiceServiceBinder.voiceManager);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Unbinds through the context saved by bindVoiceService only while a manager is held, then
        // always drops the manager.
        if (VoiceServiceBinder.voiceManager != null) {
            VoiceServiceBinder.context.unbindService(this);
            VoiceServiceBinder.bound = false;
        }
        VoiceServiceBinder.voiceManager = null;
    }
}
