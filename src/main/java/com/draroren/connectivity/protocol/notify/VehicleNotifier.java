/*
 * Holds only the inherited PacketSender through its constructor and adds no messages of its own.
 */
package com.draroren.connectivity.protocol.notify;

import com.draroren.connectivity.protocol.PacketSender;

/**
 * 车控
 */

public class VehicleNotifier extends BaseHelper {
    private static String tag = VehicleNotifier.class.getSimpleName();

    public VehicleNotifier(PacketSender protocol) {
        super(protocol);
    }
}
