/*
 * Contract for a connection controller: listeners, a device, pushing a state value through
 * sendState, announcing the initial state and shutting down.
 */
package com.draroren.connectivity.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.draroren.connectivity.protocol.listener.IConnectStateChangeListener;

public interface ConnectionController {
    public void addListener(IConnectStateChangeListener listener);

    public void removeListener(IConnectStateChangeListener listener);

    public void setDevice(BluetoothDevice dev);

    public void notifyInitialState();

    public void sendState(int state);

    public int getListenerCount();

    public void shutdown();
}
