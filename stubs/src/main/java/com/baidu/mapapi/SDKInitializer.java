// Stand-in for the Baidu map SDK initialiser: the local stand-ins need no set-up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
