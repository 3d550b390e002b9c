/*
 * Manages the hands-free and A2DP profiles on top of ConnectStateManager and drives voice
 * recognition on the headset. notifyInitialState posts BluetoothEnableTask to the handler thread.
 * Once the adapter is on, that task calls registerProfileProxies, which registers
 * ProfileStateReceiver and requests proxies; their callback, HeadsetServiceListener, stores the
 * headset proxy. The voice methods need a device from setDevice and that proxy bound and
 * connected, and they report each outcome to the IVRStateNotifyListener list, which has its own
 * lock.
 */
package com.draroren.connectivity.bluetooth;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.draroren.connectivity.context.ConnectivityContext;
import com.draroren.connectivity.protocol.control.VoiceCommandListener;
import com.draroren.connectivity.protocol.listener.IVRStateNotifyListener;
import com.draroren.connectivity.protocol.notify.HelperFactory;
import com.draroren.connectivity.protocol.notify.HelperType;
import com.draroren.connectivity.protocol.notify.VoiceRecgNotifier;
import com.draroren.connectivity.proxy.enums.ConnectState;
import com.draroren.connectivity.proxy.enums.VoiceRecgCtlCommand;
import com.draroren.connectivity.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * @description Bluetooth hands-free service management
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class BluetoothHeadsetManager extends ConnectStateManager implements VoiceCommandListener {
    final static String TAG2 = BluetoothHeadsetManager.class.getSimpleName();
    /**
     * Set only through setDevice. ProfileStateReceiver compares broadcast addresses against it.
     */
    BluetoothDevice device = null;
    /**
     * Written by HeadsetServiceListener when the service connects and nulled when it disconnects,
     * so every voice method checks it for null first.
     */
    BluetoothHeadset headset = null;
    private HeadsetServiceListener serviceListener;
    private ProfileStateReceiver receiver;
    /**
     * Latches after the first registration so the receiver and proxies are not registered twice.
     * Nothing here resets it.
     */
    private boolean profileRegistered = false;
    protected Runnable enableTask = new BluetoothEnableTask(this);
    private List<IVRStateNotifyListener> voiceListeners = new ArrayList<IVRStateNotifyListener>();

    /**
     * Acts only when the adapter is enabled and the API level is at least 15. The flag is set
     * before registering, so a later call, such as from restartProfiles, returns doing nothing.
     * Proxies arrive asynchronously, so headset stays null until the service connects.
     */
    final void registerProfileProxies() {
        int sdk = Build.VERSION.SDK_INT;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter.isEnabled()) {
            if (sdk >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && !profileRegistered) {
                profileRegistered = true;
                receiver = new ProfileStateReceiver(this);
                IntentFilter filter = new IntentFilter(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
                filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
                Context context = ConnectivityContext.getInstance().getContext();
                context.registerReceiver(receiver, filter);
                serviceListener = new HeadsetServiceListener(this);
                adapter.getProfileProxy(context, serviceListener, BluetoothProfile.A2DP);
                adapter.getProfileProxy(context, serviceListener, BluetoothProfile.HEADSET);
            }
        }
    }

    public int getVoiceListenerCount() {
        return voiceListeners.size();
    }

    @Override
    public void setDevice(BluetoothDevice dev) {
        device = dev;
    }

    @Override
    public void onVoiceCommand(VoiceRecgCtlCommand cmd) {
        boolean sent = false;
        // Recognition is attempted only for the set device while it is connected through a bound
        // proxy. A command other than On or Off leaves sent false but is still reported.
        if (device != null && headset != null && headset.getConnectionState(device) == BluetoothProfile.STATE_CONNECTED) {
            if (cmd == VoiceRecgCtlCommand.On) {
                sent = headset.startVoiceRecognition(device);
            } else if (cmd == VoiceRecgCtlCommand.Off) {
                sent = headset.stopVoiceRecognition(device);
            }
            VoiceRecgNotifier notifier = (VoiceRecgNotifier) HelperFactory.getHelper(HelperType.vrhelper);
            notifier.notifyVrCtl(cmd, false, sent);
        } else {
            VoiceRecgNotifier notifier = (VoiceRecgNotifier) HelperFactory.getHelper(HelperType.vrhelper);
            notifier.notifyVrCtl(cmd, false, false);
        }
        // Listeners hear every command, including when nothing was sent.
        synchronized (this.voiceListeners) {
            for (int i = 0; i < this.voiceListeners.size(); i++) {
                this.voiceListeners.get(i).VRStateChangedNotify(cmd, sent);
            }
        }
    }

    @Override
    public void onVoiceCommand(VoiceRecgCtlCommand cmd, boolean bl) {
        if (cmd == VoiceRecgCtlCommand.On) {
        }
    }

    /**
     * Returns true for any IVRStateNotifyListener, even one already registered (it is not added
     * twice), and false for null or any other type.
     */
    public synchronized boolean addVoiceListener(Object listener) {
        if (listener == null) {
            return false;
        }
        if (listener instanceof IVRStateNotifyListener) {
            synchronized (this.voiceListeners) {
                if (this.voiceListeners.contains(listener) == false) {
                    this.voiceListeners.add((IVRStateNotifyListener) listener);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Unlike the base class, message 8 is not queued here. Listeners hear Disconnected with a null
     * device, and the enable task queues message 8 once the adapter is on.
     */
    @Override
    public void notifyInitialState() {
        Logger.debug(TAG2, "prepare enable bluetooth...");
        synchronized (this.listeners) {
            for (int i = 0; i < this.listeners.size(); i++) {
                this.listeners.get(i).onConnectStateChanged(
                        ConnectState.Disconnected, null);
            }
        }
        handler.post(enableTask);
    }

    /**
     * Returns true for any non-null object, whether or not it was registered or is a listener;
     * only null gives false.
     */
    public synchronized boolean removeVoiceListener(Object listener) {
        if (listener == null) {
            return false;
        }
        if (listener instanceof IVRStateNotifyListener) {
            if (this.voiceListeners.contains(listener)) {
                synchronized (this.voiceListeners) {
                    this.voiceListeners.remove(listener);
                }
            }
        }
        return true;
    }

    @Override
    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * The restart message is handled later on the handler thread, which cancels the heartbeat and
     * reconnects. Proxy registration runs at once on the caller and is skipped if already done.
     */
    public void restartProfiles() {
        this.handler.obtainMessage(ConnectStateHandler.CMD_RESTART_PROFILE, -1, -1).sendToTarget();
        registerProfileProxies();
    }

    /**
     * Same check as onVoiceCommand, but only local listeners are told. With no connected headset,
     * sent stays false.
     */
    public void notifyVoiceOn() {
        boolean sent = false;
        if (device != null && headset != null && headset.getConnectionState(device) == BluetoothProfile.STATE_CONNECTED) {
            sent = headset.startVoiceRecognition(device);
        }
        synchronized (this.voiceListeners) {
            for (int i = 0; i < this.voiceListeners.size(); i++) {
                this.voiceListeners.get(i).VRStateChangedNotify(VoiceRecgCtlCommand.On, sent);
            }
        }
    }

    public void notifyVoiceOff() {
        // Starts true, so with no connected headset listeners are told Off succeeded, whereas
        // notifyVoiceOn reports false in that case.
        boolean sent = true;
        if (device != null && headset != null && headset.getConnectionState(device) == BluetoothProfile.STATE_CONNECTED) {
            sent = headset.stopVoiceRecognition(device);
        }
        synchronized (this.voiceListeners) {
            for (int i = 0; i < this.voiceListeners.size(); i++) {
                this.voiceListeners.get(i).VRStateChangedNotify(VoiceRecgCtlCommand.Off, sent);
            }
        }
    }
}
