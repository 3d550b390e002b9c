/*
 * Binds to the voice service inside the app's own package through one shared connection and tracks
 * whether a bind has succeeded. The manager itself arrives later, in
 * VoiceConnection.onServiceConnected.
 */
package com.velmevex.cmfb.aqi.ui;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import com.velmevex.cmfb.voice.IVoiceManager;

public class VoiceServiceBinder {
    public static IVoiceManager voiceManager;
    static Context context;
    static ServiceConnection connection = new VoiceConnection();
    static boolean bound;

    public static boolean bindVoiceService(Context context) {
        VoiceServiceBinder.context = context;
        String voiceKey = "com.velmevex.cmfb.voice." + IVoiceManager.class.getSimpleName();
        Intent intent = new Intent(voiceKey);
        intent.setPackage(context.getPackageName());
        boolean bind = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        // bound stays true once any bind succeeds, even if a later call fails, until an unbind
        // resets it.
        bound = bound || bind;
        // voiceManager is logged before the connection callback can set it, so this may show null
        // or an earlier manager.
        Log.i("测试", "mVoiceManager服务已绑定" + bind + ":" + voiceManager);
        return bind;
    }

    /**
     * Unbinds through the context saved by bindVoiceService, and only once a bind has
     * succeeded.
     */
    public static void unbindVoiceService(Context context) {
        if (bound) {
            VoiceServiceBinder.context.unbindService(connection);
            bound = false;
        }
        voiceManager = null;
        Log.i("测试", "mVoiceManager服务已解绑");
    }
}
