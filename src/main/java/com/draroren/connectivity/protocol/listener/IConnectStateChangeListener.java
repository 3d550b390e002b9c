package com.draroren.connectivity.protocol.listener;

import android.bluetooth.BluetoothDevice;

import com.draroren.connectivity.proxy.enums.ConnectState;

/** 记录了连接状态改变时的监听 */
public interface IConnectStateChangeListener {
    /**
     * 连接状态改变的回调
     *
     * @param connectState 连接状态
     * @param bluetoothDevice 连接的蓝牙对象
     */
    void onConnectStateChanged(ConnectState connectState, BluetoothDevice bluetoothDevice);
}
