package com.draroren.connectivity.protocol.control;

/**
 * Requests from the head unit that ask the phone to send its parameters (0x36) or its status (0x38)
 * again; the int is the sub-id of the frame wanted.
 */
public interface CommandListener2 {
    void onMediaCommand(int type);

    void onPhoneCommand(int type);
}
