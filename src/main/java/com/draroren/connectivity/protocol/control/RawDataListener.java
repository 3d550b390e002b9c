package com.draroren.connectivity.protocol.control;

/**
 * Vehicle data pushed by the head unit (0x46), handed over as received.
 */
public interface RawDataListener {
    void onRawData(byte[] data);
}
