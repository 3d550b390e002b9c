// Stand-in for the Baidu navigation SDK's module context holder: the application of the activity the SDK was
// initialised with.
package com.baidu.navisdk;

import android.content.Context;

public class BNaviModuleManager {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context c) {
        context = c == null ? null : c.getApplicationContext();
    }
}
