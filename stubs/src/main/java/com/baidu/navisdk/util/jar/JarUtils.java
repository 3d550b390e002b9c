// Stand-in for the Baidu navigation SDK's plug-in loader set-up: the stand-in SDK is on the host's class path, so
// set-up succeeds for any live activity.
package com.baidu.navisdk.util.jar;

import android.app.Activity;

public class JarUtils {
    public static boolean initial(Activity activity) {
        return activity != null && !activity.isFinishing();
    }
}
