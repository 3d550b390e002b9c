/*
 * Adapts a Bmob find query for AppToAddress records to a ResultCallback. An error is logged and
 * reported as a null list. A success is copied into a new list, which is empty when the result was
 * null, so the callback can tell a failure from no results.
 */
package com.velmevex.cmfb.dalink.c;

import android.util.Log;

import cn.bmob.v3.listener.FindListener;

import com.velmevex.cmfb.dalink.AppToAddress;

import java.util.ArrayList;
import java.util.List;

class AppToAddressListener extends FindListener<AppToAddress> {
    private final ResultCallback callback;

    AppToAddressListener(final ResultCallback callback) {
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
    public void onSuccess(final List<AppToAddress> list) {
        final ArrayList<AppToAddress> result = new ArrayList<AppToAddress>();
        if (list != null) {
            result.addAll(list);
        }
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
