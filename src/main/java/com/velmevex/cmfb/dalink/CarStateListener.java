package com.velmevex.cmfb.dalink;

/**
 * State of the link to the car, reported by {@link BluetoothManager} and by the connect callback.
 */
public interface CarStateListener {

    /** Result of a connect request made through ConnectivityHelper. */
    void onConnectResult(boolean success);

    /** The car is linked but its screen did not come up in time. */
    void onConnectFailed();

    /** The link to the car went down. */
    void onDisconnected();

    /** The phone's Bluetooth was switched off. */
    void onBluetoothLost();

    /** The phone's Bluetooth is on again: the connect flow goes on from its first step. */
    void showAccessibilityPrompt();

    /** The link to the car is up. */
    void onConnectSucceeded();
}
