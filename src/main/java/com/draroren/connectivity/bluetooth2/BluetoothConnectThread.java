package com.draroren.connectivity.bluetooth2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.draroren.connectivity.protocol.listener.IConnectCallback;
import com.draroren.connectivity.util.Logger;

/**
 * 通过UUID创建Socket连接
 */
class BluetoothConnectThread extends Thread {
	/**
	 * Opens one RFCOMM link to the SPP UUID on its own thread and reports the outcome once through
	 * the callback, if one was given.
	 */
	final BluetoothConnector owner;
	private BluetoothSocket socket;
	private final BluetoothDevice device;
	private IConnectCallback callback;
	private boolean connecting = false;

	public BluetoothConnectThread(BluetoothConnector transport, BluetoothDevice device, IConnectCallback callback) {
		owner = transport;
		this.device = device;
		this.callback = callback;

	}

	public boolean isConnecting() {
		return connecting;
	}

	/**
	 * Takes the same lock as the failure path in run(), so the two never close the socket
	 * together. Closing from another thread makes a blocked connect() throw.
	 */
	public void cancel() {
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

	public void run() {
		// Set only once run() begins, so isConnecting() is still false between start() and here.
		connecting = true;
		Logger.info(BluetoothConnector.TAG, "BEGIN mConnectThread");
		setName("ConnectThread");

		// Cancel discovery before connecting
		owner.adapter.cancelDiscovery();

		try {
			// Get a BluetoothSocket for a connection with the
			// given BluetoothDevice
			socket = device.createRfcommSocketToServiceRecord(BluetoothConnector.SPP_UUID);
		} catch (Exception e) {
			Logger.error(BluetoothConnector.TAG, "create() failed", e);
			socket = null;
		}

		// Make a connection to the BluetoothSocket
		try {
			// This is a blocking call and will only return on a
			// successful connection or an exception

			socket.connect();

		} catch (Exception e) {
			Logger.error(BluetoothConnector.TAG, "BluetoothSocket unable to connect ", e);
			e.printStackTrace();

			// Close the socket
			try {
				synchronized (BluetoothConnectThread.this) {
					if (socket != null) {
						socket.close();
						socket = null;
					}
				}

			} catch (Exception e2) {
				Logger.error(BluetoothConnector.TAG, "unable to close() socket during connection failure", e2);
			}
			// The ConnectMonitorThread is started only after the full one-second sleep. An
			// interrupt skips it, but the callback still reports false.
			try {
				Thread.currentThread().sleep(1000);
				ConnectMonitorThread t = new ConnectMonitorThread(owner);
				t.start();
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}

			// Cleared before the callback, so isConnecting() already reads false inside
			// callResult().
			connecting = false;
			if (callback != null) {
				callback.callResult(false);
			}
			return;
		}
		// Reset the ConnectThread because we're done
		owner.connectThread = null;

		// Start the connected thread
		owner.onSocketConnected(socket, device);
		connecting = false;
		if (callback != null) {
			callback.callResult(true);
		}
	}
}
