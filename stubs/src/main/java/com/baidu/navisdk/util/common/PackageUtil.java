// Stand-in for the Baidu navigation SDK's version helper: the version of this stand-in SDK.
package com.baidu.navisdk.util.common;

public class PackageUtil {
    public static String getBNaviSDKVersion() {
        return "3.0.0-standin";
    }
}
