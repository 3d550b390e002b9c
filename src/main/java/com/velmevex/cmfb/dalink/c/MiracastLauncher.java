/*
 * Opens the device's wireless display (Miracast) screen, switching Wi-Fi on first. A saved intent
 * action from default shared preferences is tried alone. With none saved, three known actions are
 * tried in order and the first that starts is saved. If all three fail, actions are fetched with a
 * Bmob query and MiracastLaunchCallback tries them later, sharing the static launched flag.
 */
package com.velmevex.cmfb.dalink.c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;

import cn.bmob.v3.BmobQuery;

import com.velmevex.cmfb.dalink.AppToAddress;
import com.velmevex.cmfb.dalink.MiracastSetting;

import java.util.ArrayList;
import java.util.List;

public class MiracastLauncher {
    static String TAG = MiracastLauncher.class.getSimpleName();
    static boolean launched;

    public static String getMiracastSetting(final Context context) {
        // The empty-string default means no action has been saved.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("miracastSettingString", "");
    }

    public static void queryMiracastSettings(final Context context, final ResultCallback callback) {
        new BmobQuery<MiracastSetting>().findObjects(context, new MiracastSettingListener(callback));
    }

    public static void saveMiracastSetting(final Context context, final String intentAction) {
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putString("miracastSettingString", intentAction);
        // commit writes synchronously, so the action is stored before the launch continues.
        edit.commit();
    }

    public static boolean launchMiracast(final Activity activity) {
        final WifiManager manager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        if (!manager.isWifiEnabled()) {
            manager.setWifiEnabled(true);
        }
        final String miracastSetting = getMiracastSetting(activity);
        // The return value covers only attempts made before returning, so a later success from the
        // remote query is not reflected in it.
        launched = false;
        if (!miracastSetting.isEmpty()) {
            final Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            try {
                intent.setAction(miracastSetting);
                activity.startActivity(intent);
                launched = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            final Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            final List<String> list = new ArrayList<String>();
            list.add("android.settings.WIFI_DISPLAY_SETTINGS");
            list.add("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG");
            list.add("com.htc.wifidisplay.CONFIGURE_MODE_NORMAL");

            while (list.size() != 0) {
                final String action = list.get(0);
                list.remove(0);

                try {
                    intent.setAction(action);
                    activity.startActivity(intent);
                    saveMiracastSetting(activity, action);
                    launched = true;
                    break;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    continue;
                }
            }

            // The remote query runs only when none of the three actions started, and its result
            // arrives asynchronously.
            if (!launched) {
                queryMiracastSettings(activity, new MiracastLaunchCallback(activity));
            }
        }
        return launched;
    }

    public static void queryAppToAddress(final Context context, final ResultCallback callback) {
        new BmobQuery<AppToAddress>().findObjects(context, new AppToAddressListener(callback));
    }
}
