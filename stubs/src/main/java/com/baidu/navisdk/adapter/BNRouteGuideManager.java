// Stand-in for the Baidu navigation SDK's guidance screen: a plain view that shows the planned route (simulated when
// not GPS guidance); the guidance start and end are announced to the speech listener, and endGuide() is the driver's
// arrival (or a press on the SDK's own exit), which ends guidance as the SDK would.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public class BNRouteGuideManager {
    public interface OnNavigationListener {
        void onNaviGuideEnd();

        void notifyOtherAction(int actionType, int arg1, int arg2, Object obj);
    }

    private static final BNRouteGuideManager instance = new BNRouteGuideManager();
    private OnNavigationListener listener;
    private TextView view;
    private boolean resumed;

    public static BNRouteGuideManager getInstance() {
        return instance;
    }

    public View onCreate(Activity activity, OnNavigationListener listener) {
        this.listener = listener;
        view = new TextView(activity.getApplicationContext());
        view.setBackgroundColor(Color.rgb(0x20, 0x30, 0x40));
        view.setTextColor(Color.WHITE);
        view.setTextSize(20);
        view.setGravity(Gravity.CENTER);
        showRoute();
        BaiduNaviManager manager = BaiduNaviManager.getInstance();
        if (manager.ttsListener != null) {
            manager.ttsListener.playStart();
            manager.ttsListener.playEnd();
        }
        return view;
    }

    private void showRoute() {
        List<BNRoutePlanNode> route = BaiduNaviManager.getInstance().getRoute();
        StringBuilder text = new StringBuilder(BaiduNaviManager.getInstance().isGpsNavi() ? "导航" : "模拟导航");
        for (BNRoutePlanNode node : route) {
            text.append(text.length() > 4 ? " → " : "：").append(node.getName());
        }
        if (view != null) {
            view.setText(text);
        }
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onStop() {
    }

    public void onDestroy() {
        listener = null;
        view = null;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public boolean onBackPressed(boolean showQuitDialog) {
        return listener != null;
    }

    public boolean resetEndNodeInNavi(BNRoutePlanNode node) {
        if (node == null || !node.hasCoordinates()) {
            return false;
        }
        BaiduNaviManager.getInstance().setEndNode(node);
        showRoute();
        return true;
    }

    public boolean isResumed() {
        return resumed;
    }

    /** Ends the running guidance: the listener handed to onCreate hears onNaviGuideEnd. */
    public void endGuide() {
        if (listener != null) {
            listener.onNaviGuideEnd();
        }
    }
}
