/*
 * Contract for a raw byte link: the listeners are set first, start() connects in the background,
 * send() writes frames, and stop() tears the link down.
 */
package com.draroren.connectivity.bluetooth2;

import com.draroren.connectivity.bluetooth.ConnectionController;
import com.draroren.connectivity.protocol.ReceiveListener;

public interface Transport {
    void start();

    void setStateListener(ConnectionController stateListener);

    void setProtocolListener(ReceiveListener protocolListener);

    void send(byte[] data);

    void stop();

    boolean isConnected();
}
