/*
 * Base connection controller. It keeps listeners and a connected flag and funnels state changes
 * into ConnectStateHandler on a dedicated HandlerThread. The handler updates state and timer and
 * calls onConnected or onDisconnected, both of which start the protocol. getDevice and setDevice
 * do nothing here, so listeners get a null device unless a subclass overrides them.
 */
package com.draroren.connectivity.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.os.HandlerThread;

import com.draroren.connectivity.context.ConnectivityContext;
import com.draroren.connectivity.protocol.listener.IConnectStateChangeListener;
import com.draroren.connectivity.proxy.enums.ConnectState;
import com.draroren.connectivity.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class ConnectStateManager implements ConnectionController {
    final static String TAG = ConnectStateManager.class.getSimpleName();
    /**
     * Every loop and change locks the list itself, since the handler thread reads it while callers
     * add or remove.
     */
    protected List<IConnectStateChangeListener> listeners = new ArrayList<IConnectStateChangeListener>();
    // 1 while connected, 0 otherwise
    int state = 0;
    protected ConnectStateHandler handler;
    /**
     * Heartbeat timer, created by the handler on state 2 and null after any loss.
     */
    Timer timer;

    /**
     * The thread is started before its looper is read, since getLooper returns null for an
     * unstarted thread.
     */
    public ConnectStateManager() {
        HandlerThread ht = new HandlerThread("connectStateHandlerThread",
                android.os.Process.THREAD_PRIORITY_FOREGROUND);
        ht.start();
        handler = new ConnectStateHandler(this, ht.getLooper());

    }

    @Override
    public void sendState(int state) {
        this.handler.obtainMessage(ConnectStateHandler.MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
    }

    @Override
    public void setDevice(BluetoothDevice dev) {
    }

    @Override
    public void addListener(IConnectStateChangeListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    @Override
    public void notifyInitialState() {
        Logger.debug(TAG, "Send first State change notify...");
        synchronized (this.listeners) {
            for (int i = 0; i < this.listeners.size(); i++) {
                this.listeners.get(i).onConnectStateChanged(
                        ConnectState.Disconnected, getDevice());
            }

        }
        // Queued after the immediate Disconnected; state 8 makes the handler reconnect.
        this.handler.obtainMessage(ConnectStateHandler.MESSAGE_STATE_CHANGE, 8, -1).sendToTarget();
    }

    @Override
    public void removeListener(IConnectStateChangeListener listener) {
        synchronized (listeners) {
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
        }
    }

    public BluetoothDevice getDevice() {
        return null;
    }

    @Override
    public void shutdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Quitting drops pending messages, so later sendState calls go unhandled.
        handler.getLooper().quit();
    }

    protected void onConnected() {
        ConnectivityContext.getInstance().startProtocol();
    }

    protected void onDisconnected() {
        ConnectivityContext.getInstance().startProtocol();
    }

    @Override
    public int getListenerCount() {
        return listeners.size();
    }

}
