package com.draroren.connectivity.protocol.control;

/**
 * System commands from the head unit (0xA6): target 0 sets the reconnect mode (0 on, 1 off for now,
 * 2 off), target 1 is a system-level command.
 */
public interface SecondaryCommandListener {
    void onNaviCommand(int command);

    void onSystemCommand(int command);
}
