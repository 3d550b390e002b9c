package com.velmevex.cmfb.dalink;

import com.draroren.connectivity.protocol.listener.IConnectCallback;

final class CarActivityConnectCallback implements IConnectCallback {
    final CarActivity activity;

    CarActivityConnectCallback(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callResult(boolean isSuccess) {
        activity.onConnectResult(isSuccess);
    }
}
