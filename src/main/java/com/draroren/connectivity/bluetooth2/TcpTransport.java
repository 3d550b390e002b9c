/*
 * Implements Transport over one TCP socket. start() launches a TcpConnectThread that retries until
 * the socket connects, onConnected() installs a fresh TcpConnectedThread reader, and send() writes
 * through that reader. The state codes used are 4 while connecting, 2 once connected and 8 after
 * the reader is lost, and each change goes to the ConnectionController. setStateListener() must be
 * called before start(), because setState() dereferences the listener.
 */
package com.draroren.connectivity.bluetooth2;

import com.draroren.connectivity.bluetooth.ConnectionController;
import com.draroren.connectivity.protocol.ReceiveListener;
import com.draroren.connectivity.util.Logger;

import java.net.Socket;

public class TcpTransport implements Transport {
    static final String TAG = TcpTransport.class.getSimpleName();

    private ConnectionController stateListener;
    private TcpConnectedThread connectedThread;
    Socket socket = null;
    ReceiveListener protocolListener;
    TcpConnectThread connectThread;
    ServerConfig serverConfig;
    /**
     * Starts at 0 until the first start(); among the members shown, only setState() writes it.
     */
    int state = 0;

    public TcpTransport(ServerConfig config) {
        serverConfig = config;
    }

    private synchronized void setState(int state) {
        if (this.state != state) {
            Logger.debug(TAG, "setState() " + this.state + " -> " + state);
            this.state = state;
            stateListener.sendState(this.state);
        }
    }

    final void connectionLost(TcpConnectedThread reader) {
        synchronized (this) {
            // A reader that has already been replaced by a newer one does not report its loss,
            // whether its read or a write through it failed.
            if (connectedThread != null && reader != connectedThread) {
                return;
            }
            // With no reader installed, for example after stop() has cleared it, the exiting
            // reader still reports state 8.
            setState(8);
        }
    }

    @Override
    public void start() {
        Logger.debug(TAG, "start");
        // 4: connecting
        if (state == 4 && connectThread != null && connectThread.isRunning()) {
            Logger.debug(TAG, "already in connectting");
            return;
        }
        // In any other case, including a thread that has already finished, a new connect thread
        // replaces the old one.
        connectThread = new TcpConnectThread(this);
        setState(4);
        connectThread.start();
    }

    @Override
    public void setStateListener(ConnectionController stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public void setProtocolListener(ReceiveListener protocolListener) {
        this.protocolListener = protocolListener;

    }

    public synchronized void onConnected(Socket socket) {
        Logger.debug(TAG, "connected");
        // The old reader is closed while this method holds the lock, so the connectionLost() call
        // it later makes finds a different connectedThread and is ignored.
        if (connectedThread != null) {
            connectedThread.close();
            connectedThread = null;
        }
        connectedThread = new TcpConnectedThread(this, socket);
        connectedThread.start();
        // 2: connected
        setState(2);
    }

    @Override
    public void send(byte[] data) {
        TcpConnectedThread transport;
        synchronized (this) {
            if (state != 2) {
                return;
            }
            // The reader is copied under the lock and written to outside it, because write()
            // sleeps 20 ms and then blocks on the stream.
            transport = connectedThread;
        }
        // Synchronize a copy of the ConnectedThread
        // Perform the write unsynchronized
        if (transport != null && transport.connected) {
            transport.write(data);
        } else {
            Logger.warn(TAG, "Connection lost.");
        }
    }

    @Override
    public void stop() {
        if (connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }
        if (connectedThread != null) {
            connectedThread.close();
            connectedThread = null;
        }
    }

    @Override
    public boolean isConnected() {
        return state == 2;
    }
}
