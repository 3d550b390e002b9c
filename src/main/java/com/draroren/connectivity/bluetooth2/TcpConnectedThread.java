package com.draroren.connectivity.bluetooth2;

import com.draroren.connectivity.util.ByteUtils;
import com.draroren.connectivity.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * 数据接收发送线程
 */
class TcpConnectedThread extends Thread {
    final TcpTransport owner;
    private Socket socket;
    private final InputStream inputStream;
    private final OutputStream outputStream;
    /**
     * Read by TcpTransport.send() from other threads. It is true from creation on a connected
     * socket, so the frames sent right after the connect are not dropped, until run() stops reading.
     */
    boolean connected = true;

    public TcpConnectedThread(TcpTransport transport, Socket s) {
        owner = transport;
        Logger.debug(TcpTransport.TAG, "create ConnectedThread");
        socket = s;
        InputStream in = null;
        OutputStream out = null;

        // Get the socket input and output streams
        try {
            in = s.getInputStream();
            out = s.getOutputStream();
        } catch (IOException e) {
            Logger.error(TcpTransport.TAG, "temp sockets not created", e);
        }

        inputStream = in;
        outputStream = out;
    }

    /**
     * Closing makes a blocked read() throw, so run() ends and reports connectionLost().
     */
    public void close() {
        try {
            if (socket != null) {
                socket.close();
                socket = null;
            }
        } catch (Exception e) {
            Logger.error(TcpTransport.TAG, "close() of connect socket failed", e);
        }
    }

    public void write(byte[] data) {
        try {
            // Every write is delayed 20 ms. On failure the socket is closed, connected is cleared
            // and state 8 is reported.
            Thread.sleep(20);
            outputStream.write(data);
            Logger.debug(TcpTransport.TAG, "Send Raw Bytes:" + ByteUtils.toHexString(data));

        } catch (Exception e) {
            Logger.error(TcpTransport.TAG, "Exception during write", e);
            close();
            connected = false;
            owner.connectionLost(this);
        }
    }

    public void run() {
        Logger.info(TcpTransport.TAG, "BEGIN mConnectedThread");
        byte[] buffer = new byte[1024]; // buffer store for the stream
        int bytes; // bytes returned from read()

        connected = inputStream != null;
        // Keep listening to the InputStream while connected
        while (connected) {
            try {
                bytes = inputStream.read(buffer);
                if (bytes == -1)// -1 for socket disconnected
                {
                    break;
                }
                // Copies only the bytes read, because the 1024-byte buffer is reused on the next
                // read.
                byte[] received = new byte[bytes];
                System.arraycopy(buffer, 0, received, 0, bytes);

                if (owner.protocolListener != null) {
                    owner.protocolListener.onDataReceived(received);
                }
            } catch (IOException e) {
                e.printStackTrace();
                Logger.error(TcpTransport.TAG, "disconnected", e);
                break;
            }
        }
        // Every exit path closes the socket and reports connectionLost().
        connected = false;
        close();
        owner.connectionLost(this);
    }
}
