/*
 * Manages a single Bluetooth RFCOMM link and reports every state change to a ConnectionController.
 * It can listen for an incoming connection through AcceptThread, dial a chosen device through
 * BluetoothConnectThread, and move data through BluetoothConnectedThread once a socket exists.
 * start() and connect() first stop whichever of these threads are running, and an accepted socket
 * is handed to onSocketConnected, which starts the data thread and records the device. The headset
 * profile proxy and a headset broadcast receiver switch automatic reconnection on and off. start()
 * tries a reconnect to the last device before falling back to listening.
 */
package com.draroren.connectivity.bluetooth2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.IntentFilter;

import com.draroren.connectivity.bluetooth.ConnectionController;
import com.draroren.connectivity.protocol.ReceiveListener;
import com.draroren.connectivity.protocol.control.SecondaryCommandListener;
import com.draroren.connectivity.protocol.listener.IConnectCallback;
import com.draroren.connectivity.util.Logger;

import java.util.UUID;

/*
 *
 * 管理蓝牙传输，连接状态，断线重连
 */
public class BluetoothConnector implements Transport, SecondaryCommandListener {
    static final String TAG = BluetoothConnector.class.getSimpleName();

    static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    // 状态值
    static final int STATE_IDLE = 0;
    static final int STATE_CONNECTING = 1;
    static final int STATE_CONNECTED = 2;
    static final int STATE_LISTEN = 4;
    static final int STATE_ERROR = 8;

    final BluetoothAdapter adapter;
    BluetoothDevice connectedDevice;

    private AcceptThread acceptThread;// 用来等待连接连接
    BluetoothConnectThread connectThread; // 用来发起连接连接
    private BluetoothConnectedThread connectedThread; // 用来发送，接受数据
    /**
     * Current connection state. Every change after construction goes through setState, which holds
     * this object's lock.
     */
    int state;
    private ConnectionController stateListener;
    ReceiveListener protocolListener;

    // HFP
    private ProfileListener profileListener;
    /**
     * Set and cleared by ProfileListener. While it is null, onSocketConnected leaves reconnectMode
     * unchanged.
     */
    BluetoothHeadset headset = null;
    private BluetoothStateReceiver receiver = null;

    // 重连
    private int maxReconnectCount = 3;
    ReconnectMode reconnectMode;
    /**
     * Counts reconnect checks against maxReconnectCount. BluetoothStateReceiver resets it to 0
     * when the headset link comes back.
     */
    int reconnectCount = 0;

    private long lastConnectTime = 0;

    private Context context;

    @Override
    public boolean isConnected() {
        return state == STATE_CONNECTED;
    }

    final void setStateError() {
        setState(STATE_ERROR);
    }

    /**
     * Notifies only on a real change, so setting the same state twice sends nothing. stateListener
     * must be set before the first change.
     */
    private synchronized void setState(int newState) {
        if (state != newState) {
            Logger.debug(TAG, "setState() " + state + " -> " + newState);
            state = newState;
            stateListener.sendState(state);
        }
    }

    /**
     * The headset proxy arrives asynchronously through ProfileListener, so headset stays null for
     * a while after construction. The receiver registered here is unregistered by stop().
     */
    public BluetoothConnector(Context context) {
        this.context = context;

        adapter = BluetoothAdapter.getDefaultAdapter();
        state = STATE_IDLE;
        reconnectMode = ReconnectMode.AutoReconnectOff;

        // Get the HFP proxy object
        profileListener = new ProfileListener(this);
        adapter.getProfileProxy(context, profileListener, BluetoothProfile.HEADSET);

        // Register for HFP connection state broadcasts
        receiver = new BluetoothStateReceiver(this);
        IntentFilter filter = new IntentFilter(
                BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        context.registerReceiver(receiver, filter);
    }

    /**
     * Returns true only when auto reconnect is on, the attempt budget is not used up and a
     * previous device is known; in that case connectDevice has already started. The counter is
     * incremented on each check while the mode is on. With a limit of 3, counts 0, 1 and 2 pass
     * and the fourth check fails.
     */
    private boolean tryReconnect() {
        boolean reconnect = false;
        if (reconnectMode != ReconnectMode.AutoReconnectOn) {
            Logger.debug(TAG, "Reconnect switch is off, return false");
        } else if (reconnectCount++ < maxReconnectCount) {
            if (connectedDevice != null) {
                Logger.debug(TAG, "Reconnect count=" + reconnectCount + ", device =" + connectedDevice.getAddress());

                connectDevice(connectedDevice, null);
                reconnect = true;
            }
        }
        return reconnect;
    }

    /**
     * Does nothing while Bluetooth is off. A reconnect attempt takes priority. Otherwise any
     * dialing or data thread is stopped and a fresh AcceptThread is started, unless one is already
     * listening.
     */
    @Override
    public synchronized void start() {
        if (adapter.getState() != BluetoothAdapter.STATE_ON) {
            return;
        }
        if (tryReconnect()) {
            return;
        }

        Logger.debug(TAG, "start");

        if (state == STATE_LISTEN && acceptThread != null
                && acceptThread.isRunning()) {
            return;
        }

        // 如果有线程在连接
        if (connectThread != null && connectThread.isConnecting()) {
            connectThread.cancel();
            connectThread = null;
        }

        // 如果已经在连接
        if (connectedThread != null && connectedThread.isRunning()) {
            connectedThread.close(false);
            connectedThread = null;
        }
        // 监听连接
        if (acceptThread != null && acceptThread.isRunning()) {
            acceptThread.cancel();
            acceptThread = null;
        }
        acceptThread = new AcceptThread(this);
        acceptThread.start();
        setState(STATE_LISTEN);
    }

    @Override
    public void onNaviCommand(int command) {
        // Codes 0, 1 and 2 select On, OffTemp and Off, and any other code leaves the mode
        // unchanged. Only On lets tryReconnect retry.
        if (command == 0) {
            reconnectMode = ReconnectMode.AutoReconnectOn;
            Logger.info(TAG, "AutoReconnectOn");
        } else if (command == 1) {
            reconnectMode = ReconnectMode.AutoReconnectOffTemp;
            Logger.info(TAG, "AutoReconnectOffTemp");
        } else if (command == 2) {
            reconnectMode = ReconnectMode.AutoReconnectOff;
            Logger.info(TAG, "AutoReconnectOff");
        }
    }

    @Override
    public void onSystemCommand(int command) {
    }

    public synchronized void connect(BluetoothDevice device) {
        connect(device, null);
    }

    /**
     * 立即连接指定设备；如果已连接到同一设备，直接回调成功；连接结果通过 connectListener 回调
     *
     */
    public synchronized void connect(BluetoothDevice device,
                                     IConnectCallback connectListener) {

        // Throttle: a call less than 2100 ms after the last accepted call fails at once and leaves
        // lastConnectTime alone. For example, after an accepted call at t=1000 ms, a call at
        // t=2500 ms is refused (1500 < 2100) and a call at t=3200 ms passes. A call that passes
        // the throttle updates lastConnectTime even if a later check rejects it.
        if ((System.currentTimeMillis() - lastConnectTime) < 2100) {
            if (connectListener != null) {
                connectListener.callResult(false);
            }
            return;
        } else {
            lastConnectTime = System.currentTimeMillis();
        }

        if (device == null) {
            Logger.debug(TAG, "Bluetooth device is null.");
            if (connectListener != null) {
                connectListener.callResult(false);
            }
            return;
        }

        if (adapter.getState() != BluetoothAdapter.STATE_ON) {
            Logger.debug(TAG, "Bluetooth is OFF, cannot connect to Dest device.");
            if (connectListener != null) {
                connectListener.callResult(false);
            }
            return;
        }

        // An attempt already in progress is not interrupted; the new request simply fails.
        if (this.state == STATE_CONNECTING) {
            if (connectListener != null) {
                connectListener.callResult(false);
            }
            return;
        }

        if (device != null) {
            // If not connected, the device is dialed. If already connected to the same address
            // (compared case-insensitively), success is reported without reconnecting. If
            // connected to another address, connectDevice drops the current link and dials the new
            // device.
            if (this.state != STATE_CONNECTED) {
                this.connectDevice(device, connectListener);
            } else if (this.state == STATE_CONNECTED) {
                if (connectedDevice.getAddress().equalsIgnoreCase(
                        device.getAddress())) {
                    Logger.info(TAG, "当前蓝牙状态为已连接，无需重连到相同设备");
                    if (connectListener != null) {
                        connectListener.callResult(true);
                    }
                } else {
                    Logger.info(TAG, "当前蓝牙状态为已连接，主动连接到其他设备");
                    connectDevice(device, connectListener);
                }
            }

        }
    }

    /**
     * Stops any dialing and listening, and keeps an existing link to the same address. Otherwise
     * it closes the data thread, switches to CONNECTING and starts a new BluetoothConnectThread,
     * then waits up to 2000 ms for that thread.
     */
    private void connectDevice(BluetoothDevice device,
                               IConnectCallback connectListener) {

        Logger.debug(TAG, "Try to connect to: " + device);

        if (adapter.getState() != BluetoothAdapter.STATE_ON) {
            Logger.warn(TAG, "Bluetooth is OFF");
            return;
        }

        // 如果有线程在连接
        if (state == STATE_CONNECTING && connectThread != null
                && connectThread.isConnecting()) {
            connectThread.cancel();
            connectThread = null;
        }

        // 如果已经在监听，停止监听
        if (state == STATE_LISTEN && acceptThread != null
                && acceptThread.isRunning()) {
            acceptThread.cancel();
            acceptThread = null;
        }

        // 如果已经连接到相同的设备，不做处理，直接返回
        if (state == STATE_CONNECTED && connectedDevice != null) {
            if (connectedDevice.getAddress().equalsIgnoreCase(
                    device.getAddress())) {
                return;
            }
        }

        // 如果已经在连接，断开连接
        if (connectedThread != null && connectedThread.isRunning()) {
            connectedThread.close(false);
            connectedThread = null;
        }
        setState(STATE_CONNECTING);
        connectThread = new BluetoothConnectThread(this, device,
                connectListener);
        connectThread.start();
        try {
            connectThread.join(2000);
        } catch (Exception e) {
        }
    }

    /**
     * Stops any dialing and listening threads and starts the data thread on the socket. The
     * listener is told CONNECTED before connectedDevice and setDevice are updated.
     */
    public synchronized void onSocketConnected(BluetoothSocket socket,
                                               BluetoothDevice device) {
        Logger.debug(TAG, "connected");

        if (connectThread != null && connectThread.isConnecting()) {
            connectThread.cancel();
            connectThread = null;
        }
        if (acceptThread != null && acceptThread.isRunning()) {
            acceptThread.cancel();
            acceptThread = null;
        }

        // Start the thread to manage the connection and perform transmissions
        connectedThread = new BluetoothConnectedThread(this, socket);
        connectedThread.start();
        setState(STATE_CONNECTED);

        connectedDevice = device;
        stateListener.setDevice(device);
        // 判断是否HFP连接
        if (headset != null) {
            if (headset.getConnectionState(device) == BluetoothHeadset.STATE_CONNECTED) {
                reconnectMode = ReconnectMode.AutoReconnectOn;
            } else {
                reconnectMode = ReconnectMode.AutoReconnectOff;
            }
        }
    }

    @Override
    public void setStateListener(ConnectionController listener) {
        stateListener = listener;
    }

    @Override
    public void setProtocolListener(ReceiveListener listener) {
        protocolListener = listener;
    }

    /**
     * Takes the data thread reference under the lock and writes outside it, so a slow send does
     * not block the synchronized methods. Data is dropped silently when not connected.
     */
    @Override
    public void send(byte[] buf) {
        BluetoothConnectedThread r;
        synchronized (this) {
            if (state != STATE_CONNECTED) {
                return;
            }
            r = connectedThread;
        }
        if (r != null && r.running) {
            r.send(buf);
        }
    }

    /**
     * Stops all three threads, releases the headset proxy and unregisters the receiver. Android
     * throws IllegalArgumentException when a receiver is unregistered twice, so this must run at
     * most once per instance.
     */
    @Override
    public synchronized void stop() {
        Logger.debug(TAG, "stop");

        if (connectThread != null && connectThread.isConnecting()) {
            connectThread.cancel();
            connectThread = null;
        }

        if (connectedThread != null && connectedThread.isRunning()) {
            connectedThread.close(false);
            connectedThread = null;
        }

        if (acceptThread != null && acceptThread.isRunning()) {
            acceptThread.cancel();
            acceptThread = null;
        }

        adapter.closeProfileProxy(BluetoothProfile.HEADSET, headset);
        context.unregisterReceiver(receiver);
    }

}
