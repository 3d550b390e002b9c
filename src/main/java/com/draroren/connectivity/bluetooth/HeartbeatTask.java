/*
 * Timer task that ConnectStateHandler schedules every 120 seconds while connected. Each run sends
 * a heartbeat through the heartBeatHelper.
 */
package com.draroren.connectivity.bluetooth;

import com.draroren.connectivity.protocol.notify.HeartBeatHelper;
import com.draroren.connectivity.protocol.notify.HelperFactory;
import com.draroren.connectivity.protocol.notify.HelperType;
import com.draroren.connectivity.util.Logger;

import java.util.TimerTask;

class HeartbeatTask extends TimerTask {
    @Override
    public void run() {
        HeartBeatHelper helper = (HeartBeatHelper) HelperFactory.getHelper(HelperType.heartBeatHelper);
        // With no helper registered, the tick is skipped silently and the timer keeps running.
        if (helper == null) {
            return;
        }
        Logger.debug(HeartbeatTask.class.getSimpleName(), "send heartbeat message.");
        helper.notifyHeartBeat();
    }
}
