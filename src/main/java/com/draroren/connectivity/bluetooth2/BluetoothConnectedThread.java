package com.draroren.connectivity.bluetooth2;

import android.bluetooth.BluetoothSocket;

import com.draroren.connectivity.util.ByteUtils;
import com.draroren.connectivity.util.Logger;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * 数据接收发送线程
 */
class BluetoothConnectedThread extends Thread {
	final BluetoothConnector owner;
	private BluetoothSocket socket;
	private final InputStream inputStream;
	private final OutputStream outputStream;
	boolean running = false;
    /**
     * When false, the end of the read loop closes the socket but skips setStateError().
     */
    private boolean reportLossOnExit=true;

	public BluetoothConnectedThread(BluetoothConnector transport, BluetoothSocket s) {
		owner = transport;
		Logger.debug(BluetoothConnector.TAG, "create ConnectedThread");
		socket = s;
		InputStream in = null;
		OutputStream out = null;

		// Get the BluetoothSocket input and output streams
		try {
			in = s.getInputStream();
			out = s.getOutputStream();
		} catch (Exception e) {
			Logger.error(BluetoothConnector.TAG, "temp sockets not created", e);
		}

		inputStream = in;
		outputStream = out;
	}

	/**
	 * Records how the read loop's exit should be reported, then closes the socket. That makes a
	 * blocked read() in run() fail and end the loop.
	 */
	public void close(boolean reportLoss) {
        this.reportLossOnExit=reportLoss;
        try {
            synchronized (this) {
                if (socket != null) {
                    socket.close();
                    socket = null;
                }
            }
        } catch (Exception e) {
            Logger.error(BluetoothConnector.TAG, "close() of connect socket failed", e);
        }
	}

	public void send(byte[] data) {
		try {
			outputStream.write(data);
			Logger.info(BluetoothConnector.TAG, "Send Raw Bytes:" + ByteUtils.toHexString(data));
		} catch (Exception e) {
			Logger.error(BluetoothConnector.TAG, "Exception during write", e);
            // A failed write closes with reportLoss true, so the reader thread then reports
            // setStateError().
            close(true);
		}
	}

	public boolean isRunning() {
		return running;
	}

	public void run() {
		Logger.info(BluetoothConnector.TAG, "BEGIN mConnectedThread");
		byte[] buffer = new byte[1024]; // buffer store for the stream
		int bytes; // bytes returned from read()

		this.running = true;
		// Keep listening to the InputStream while connected
		while (this.running) {
			try {
				// Read from the InputStream
				bytes = inputStream.read(buffer);

				// -1 is end of stream.
				if (bytes == -1)// -1 for socket disconnected
				{
					break;
				}
				// copy the valid bytes out of the buffer
				byte[] received = new byte[bytes];
				// The buffer is reused on every read, so the listener gets a fresh copy of at most
				// 1024 bytes.
				System.arraycopy(buffer, 0, received, 0, bytes);

				if (owner.protocolListener != null) {
                    // reconnectCount is reset only when a listener is set to take the data.
                    owner.reconnectCount=0;
                    owner.protocolListener.onDataReceived(received);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Logger.error(BluetoothConnector.TAG, "disconnected", e);
				break;
			}
		}
		// Reached on end of stream, on a read error, or when running is cleared.
		running = false;
        close(reportLossOnExit);
        if(reportLossOnExit){
            owner.setStateError();
        }
	}
}
