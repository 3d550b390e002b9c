/*
 * Runs TcpTransport's background TCP connect, retrying until the owner reaches state 2, it is
 * cancelled, or a closed socket stops it. Each attempt stores its new Socket in owner.socket so
 * that cancel(), called from another thread, can close a connect() that is still blocking. On
 * success it clears owner.connectThread under the owner's lock and hands the socket to
 * onConnected().
 */
package com.draroren.connectivity.bluetooth2;

import com.draroren.connectivity.util.Logger;

import java.net.InetSocketAddress;
import java.net.Socket;

class TcpConnectThread extends Thread {
    final TcpTransport owner;
    private volatile boolean running = false;
    private volatile boolean cancelled = false;

    TcpConnectThread(TcpTransport transport) {
        owner = transport;
    }

    public boolean isRunning() {
        return running;
    }

    public void cancel() {
        // Setting cancelled even before run() starts makes the loop exit without any connect
        // attempt.
        cancelled = true;
        if (running) {
            running = false;
            try {
                if (owner.socket != null) {
                    owner.socket.close();
                }
            } catch (Exception e) {
            }
        }
    }

    public void run() {

        running = true;

        // 2: connected
        while (running && !cancelled && owner.state != 2) {
            try {
                if (owner.socket != null && !owner.socket.isClosed()) {
                    Logger.info(TcpTransport.TAG, "TCPTransport.connect: Socket is not closed. Trying to close it");
                    owner.socket.close();
                }

                Logger.info(TcpTransport.TAG,
                        String.format("TCPTransport.connect: Socket is closed. Trying to connect to %s", owner.serverConfig));
                owner.socket = new Socket();
                owner.socket.connect(new InetSocketAddress(owner.serverConfig.getIpAddress(), owner.serverConfig.getPort()));
                // This check runs under the owner's lock, so a cancel that arrives during
                // connect() closes the socket instead of installing it.
                synchronized (owner) {
                    if (cancelled) {
                        owner.socket.close();
                        break;
                    }
                    owner.connectThread = null;
                }
                owner.onConnected(owner.socket);
                break;
            } catch (Exception e) {
                Logger.error(TcpTransport.TAG, e.getMessage());
                // cancel() clears running before it closes the socket, so the failure it causes
                // ends the thread; any other failure retries after 300 ms.
                if (running) {
                    try {
                        Thread.sleep(300);
                    } catch (Exception _e) {
                    }
                } else {
                    return;
                }
            }
        }
        running = false;

    }
}
