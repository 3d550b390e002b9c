/*
 * Binds PoiActivity to the voice service. On connect it stores the binder interface and registers
 * callbacks; on disconnect it unbinds and clears the reference.
 */
package com.velmevex.cmfb.navigation;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.velmevex.cmfb.voice.IVoiceManager;

/**
 * Keeps PoiActivity.iVoiceManager in step with the voice service binding.
 */
class PoiVoiceServiceConnection implements ServiceConnection {
    final PoiActivity activity;
    
    PoiVoiceServiceConnection(PoiActivity act) {
        activity = act;
    }
    
    /*
     * (non-Javadoc)
     * @see android.content.ServiceConnection#onServiceConnected(android.content.ComponentName, android.os.IBinder)
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // asInterface wraps the binder in the AIDL interface. It is stored before
        // registerVoiceCallbacks runs, so that call can use it.
        activity.iVoiceManager = IVoiceManager.Stub.asInterface(service);
        activity.registerVoiceCallbacks();
    }
    
    /*
     * (non-Javadoc)
     * @see android.content.ServiceConnection#onServiceDisconnected(android.content.ComponentName)
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The null check ensures unbind runs once per connection; a second disconnect finds null
        // and does nothing.
        if (activity.iVoiceManager != null) {
            activity.unbindService(this);
            activity.iVoiceManager = null;
        }
    }
}
