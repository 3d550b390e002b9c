/*
 * Automatic reconnect settings; only AutoReconnectOn allows retries in BluetoothConnector.
 */
package com.draroren.connectivity.bluetooth2;

enum ReconnectMode {
    AutoReconnectOn, // 打开自动重连
    AutoReconnectOffTemp, // 暂时关闭自动重连
    AutoReconnectOff, // 关闭自动重连
}
