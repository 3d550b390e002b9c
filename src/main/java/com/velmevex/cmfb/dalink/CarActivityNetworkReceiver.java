package com.velmevex.cmfb.dalink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.draroren.navigation.NavigationManager;
import com.draroren.util.NetworkUtils;

/**
 * The navigation SDK needs the network to start: it is started again once the network is back.
 */
final class CarActivityNetworkReceiver extends BroadcastReceiver {
    final CarActivity activity;

    CarActivityNetworkReceiver(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtils.isNetworkConnected(context) && !BaiduNaviManager.isNaviInited()) {
            NavigationManager.initStorage(activity);
        }
    }
}
