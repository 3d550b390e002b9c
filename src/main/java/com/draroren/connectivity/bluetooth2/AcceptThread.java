/*
 * Waits on an RFCOMM server socket for an incoming Bluetooth connection and passes each accepted
 * socket to the owning connector. The constructor opens the listening socket through the owner's
 * adapter. run() then blocks in accept() until the owner's state becomes connected or accept()
 * fails. cancel(), called from another thread, closes the socket to end that wait. An accepted
 * socket is handed to onSocketConnected only while the owner is listening or connecting; when the
 * owner is idle or already connected the socket is closed instead.
 */
package com.draroren.connectivity.bluetooth2;

import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import com.draroren.connectivity.util.Logger;

class AcceptThread extends Thread {
    final BluetoothConnector owner;
    /**
     * Set true when run() starts and false when its loop exits. The connector checks it through
     * isRunning() before cancelling this thread, so a thread that has not started or has already
     * finished is left alone.
     */
    private boolean running = false;

    /**
     * Null if opening the listener failed, and set back to null by cancel(). When it is null,
     * accept() in run() throws NullPointerException, and that ends the loop.
     */
    private BluetoothServerSocket serverSocket;

    public AcceptThread(BluetoothConnector owner) {
        this.owner = owner;
        // tmp is assigned only if listening succeeds, so a failure leaves serverSocket null
        // instead of throwing out of the constructor.
        BluetoothServerSocket tmp = null;

        // Create a new listening server socket
        try {
            Logger.debug(BluetoothConnector.TAG, "start listenning on "
                    + BluetoothConnector.SPP_UUID);
            tmp = owner.adapter.listenUsingRfcommWithServiceRecord(
                    "BluetoothConnector", BluetoothConnector.SPP_UUID);
        } catch (Exception e) {
            Logger.error(BluetoothConnector.TAG, "listen() failed ", e);
        }
        serverSocket = tmp;
    }

    public boolean isRunning() {
        return running;
    }

    public void cancel() {
        Logger.debug(BluetoothConnector.TAG, "cancel " + this);

        try {
            // Closing the server socket makes a pending accept() in run() throw, which exits the
            // loop. The null check and the reset to null make a second cancel() do nothing.
            if (serverSocket != null) {
                serverSocket.close();
                serverSocket = null;
            }
        } catch (Exception e) {
            Logger.error(BluetoothConnector.TAG, "close() of server failed", e);
        }
    }

    @Override
    public void run() {
        Logger.debug(BluetoothConnector.TAG, "BEGIN mAcceptThread" + this);
        setName("AcceptThread");
        BluetoothSocket socket = null;
        running = true;

        // Listen to the server socket if we're not connected
        while (owner.state != BluetoothConnector.STATE_CONNECTED) {
            try {
                // Blocks until a remote device connects or cancel() closes the socket.
                socket = serverSocket.accept();
            } catch (NullPointerException e) {
                Logger.error(BluetoothConnector.TAG, "accept() failed, NullPointException", e);
                break;
            } catch (Exception e) {
                Logger.error(BluetoothConnector.TAG, "accept() failed", e);
                break;
            }

            // If a connection was accepted
            if (socket != null) {
                // Every write to owner.state after construction goes through the connector's
                // synchronized setState, so holding the owner's lock keeps the state fixed between
                // this check and the handover.
                synchronized (owner) {
                    switch (owner.state) {
                        case BluetoothConnector.STATE_LISTEN:
                        case BluetoothConnector.STATE_CONNECTING:
                            // Situation normal. Start the connected thread.
                            owner.onSocketConnected(socket, socket.getRemoteDevice());
                            break;
                        // An idle connector is not ready and a connected one already has a link,
                        // so the extra socket is closed rather than replacing the current link.
                        case BluetoothConnector.STATE_IDLE:
                        case BluetoothConnector.STATE_CONNECTED:
                            // Either not ready or already connected. Terminate
                            // new socket.
                            try {
                                socket.close();
                            } catch (Exception e) {
                                Logger.error(BluetoothConnector.TAG,
                                        "Could not close unwanted socket", e);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        // Cleared on every exit path, whether the owner reached the connected state or accept()
        // failed.
        running = false;
        Logger.info(BluetoothConnector.TAG, "END mAcceptThread");

    }
}
