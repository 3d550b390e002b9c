/*
 * Processes connection messages on the manager's HandlerThread, so state, timer and listener calls
 * change on one thread in arrival order. MESSAGE_STATE_CHANGE carries a state in arg1. A 2 starts
 * the protocol, pushes device status to the context, starts a heartbeat and reports Connected. A
 * 0, 1, 4 or 8 stops the heartbeat and reports Disconnected once; 8 also reconnects.
 * CMD_RESTART_PROFILE stops the heartbeat and reconnects.
 */
package com.draroren.connectivity.bluetooth;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.draroren.connectivity.context.ConnectivityContext;
import com.draroren.connectivity.proxy.enums.ConnectState;
import com.draroren.connectivity.util.Logger;

import java.util.Timer;

public class ConnectStateHandler extends Handler {
    public final static int MESSAGE_STATE_CHANGE = 1;

    public final static int CMD_RESTART_PROFILE = 3;

    /**
     * Shares listeners, state and timer with this handler, which writes those package-level fields
     * directly.
     */
    final ConnectStateManager manager;

    public ConnectStateHandler(ConnectStateManager owner, Looper looper) {
        super(looper);
        manager = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Cancelling first stops heartbeats during the reconnect; the next state 2 starts a
            // new timer.
            case CMD_RESTART_PROFILE:
                if (this.manager.timer != null) {
                    this.manager.timer.cancel();
                    this.manager.timer = null;
                }
                ConnectivityContext.getInstance().reconnect();
                break;
            case MESSAGE_STATE_CHANGE:
                Log.i(ConnectStateManager.TAG, "MESSAGE_STATE_CHANGE: " + msg.arg1);
                ConnectivityContext context = ConnectivityContext.getInstance();
                // Any other arg1 value is only logged.
                switch (msg.arg1) {
                    case 0:
                    case 1:
                    case 4:
                    case 8:
                        if (this.manager.timer != null) {
                            this.manager.timer.cancel();
                            this.manager.timer = null;
                        }
                        // Makes Disconnected go out once per connection: after state drops to 0,
                        // repeated loss messages skip it.
                        if (this.manager.state == 1) // send
                        // notify
                        // when
                        // connection
                        // lost
                        {
                            this.manager.state = 0;
                            synchronized (this.manager.listeners) {
                                for (int i = 0; i < this.manager.listeners
                                        .size(); i++) {
                                    this.manager.listeners
                                            .get(i)
                                            .onConnectStateChanged(
                                                    ConnectState.Disconnected,
                                                    this.manager.getDevice());
                                }
                            }
                        }
                        // Only 8 reconnects; 0, 1 and 4 just tear down.
                        if (msg.arg1 == 8) {
                            Logger.debug(ConnectStateManager.TAG, "state = STATE_CONNECTLOST");
                            context.reconnect();
                        }
                        // Runs for every loss message, even when no connection was up.
                        this.manager.onDisconnected();
                        break;
                    case 2:
                        manager.onConnected();
                        // These run in this order, after onConnected has started the protocol and
                        // before listeners learn of the connection.
                        context.sendScreenState();
                        context.updateScreenResolution();
                        context.resetPhoneParameters();
                        context.sendPhoneModel();
                        context.sendOrientationEvent();
                        context.notifyParkState();
                        context.sendWindowStatus();
                        context.sendLockStatus();

                        this.manager.timer = new Timer();
                        // First heartbeat after 120000 ms, then one every 120000 ms, on the
                        // Timer's own thread.
                        this.manager.timer.schedule(new HeartbeatTask(), 120 * 1000,
                                120 * 1000);
                        this.manager.state = 1;
                        synchronized (this.manager.listeners) {
                            for (int i = 0; i < this.manager.listeners.size(); i++) {
                                this.manager.listeners
                                        .get(i)
                                        .onConnectStateChanged(
                                                ConnectState.Connected,
                                                this.manager.getDevice());
                            }
                        }
                        break;
                }
                break;
        }
    }
}
