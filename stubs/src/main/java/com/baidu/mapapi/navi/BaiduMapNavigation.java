// Stand-in for the Baidu map SDK's hand-over to the Baidu map app: sends the app's navigation intent
// (baidumap://map/direction) and fails as the SDK does when the app is not installed.
package com.baidu.mapapi.navi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapNavigation {
    private static boolean supportWebNavi = true;

    public static void setSupportWebNavi(boolean support) {
        supportWebNavi = support;
    }

    public static boolean openBaiduMapNavi(NaviParaOption para, Context context) {
        if (para == null || para.endPoint == null) {
            throw new IllegalArgumentException("start or end point is null");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?origin=latlng:"
                + para.startPoint.latitude + "," + para.startPoint.longitude + "|name:" + para.startName
                + "&destination=latlng:" + para.endPoint.latitude + "," + para.endPoint.longitude + "|name:" + para.endName
                + "&mode=driving"));
        intent.setPackage("com.baidu.BaiduMap");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            throw new IllegalStateException("Baidu map app not installed" + (supportWebNavi ? "" : ", web navigation off"));
        }
        context.startActivity(intent);
        return true;
    }
}
