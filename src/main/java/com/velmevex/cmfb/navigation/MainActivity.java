/*
 * Entry screen of the navigation module, with buttons that open the map, navigation,
 * route-planning and settings screens. NaviLauncher.routeMode counts the instances alive: it goes
 * up in onCreate and down in onDestroy. Only the instance that finds the count at 0 tells the
 * application proxy that navigation started.
 */
package com.velmevex.cmfb.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.draroren.activity.AnalyticsActivity;
import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.proxy.IApplicationCtlProxy;
import com.draroren.connectivity.proxy.enums.ApplicationType;
import com.draroren.connectivity.proxy.enums.ProxyType;
import com.velmevex.cmfb.navigation.launch.NaviLauncher;

/**
 * 模块入口MainActivity
 */
public class MainActivity extends AnalyticsActivity {
    public void onBack(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.main_layout);

        // 每进入首页，进行计数
        if (NaviLauncher.routeMode++ == 0) {
            IApplicationCtlProxy appProxy = (IApplicationCtlProxy) ConnectivityHelper
                    .getProxy(ProxyType.applicationProxy);
            // getProxy may return null, so the notification is skipped instead of throwing.
            if (appProxy != null) {
                appProxy.notifyApplicationStarted(ApplicationType.Navigation);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Balances the increment in onCreate, so the count returns to 0 once every instance is
        // destroyed and the next entry notifies again.
        NaviLauncher.routeMode--;
    }

    public void onMap(View view) {
        Intent intent = new Intent(this, MapActivity.class);
        startActivity(intent);
    }

    public void onNavi(View view) {
        Intent intent = new Intent(this, NaviActivity.class);
        startActivity(intent);
    }

    public void onRoute(View view) {
        Intent intent = new Intent(this, RoutePlanActivity.class);
        startActivity(intent);
    }
    
    public void onSetting(View view) {
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
    }
}
