/*
 * Returns to CarActivity in the dalink package, clearing activities above it, then finishes the
 * caller; the context passed must be an Activity or the cast fails.
 */
package com.velmevex.cmfb.aqi.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class HomeNavigator {
    public static void onHomeClick(Context context) {
        Log.i("button", "onHomeClick");
        Intent intent = new Intent();
        intent.setClassName("com.velmevex.cmfb.dalink", "com.velmevex.cmfb.dalink.CarActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        ((Activity)context).finish();
    }
}
