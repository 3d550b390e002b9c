/*
 * Turns a Bmob find result for MiracastSetting records into a list of their setting strings, in
 * the order returned, and hands it to the callback; MiracastLaunchCallback uses each string as an
 * intent action. An error is logged and passed on as null.
 */
package com.velmevex.cmfb.dalink.c;

import android.util.Log;

import cn.bmob.v3.listener.FindListener;

import com.velmevex.cmfb.dalink.MiracastSetting;

import java.util.ArrayList;
import java.util.List;

class MiracastSettingListener extends FindListener<MiracastSetting> {
    private final ResultCallback callback;

    MiracastSettingListener(final ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(final int n, final String s) {
        Log.e(MiracastLauncher.TAG, s);
        if (callback != null) {
            callback.onResult(null);
        }
    }

    @Override
    public void onSuccess(final List<MiracastSetting> list) {
        // A null result list sends no callback at all, unlike an error.
        if (list != null) {
            final ArrayList<String> result = new ArrayList<String>();
            for (final MiracastSetting miracastSetting : list) {
                result.add(miracastSetting.getMiracastsetting());
            }
            if (callback != null) {
                callback.onResult(result);
            }
        }
    }
}
