// Stand-in for the Baidu navigation SDK's internal guidance screen: a plain view of the planned route; guidance start
// is spoken through the host's speech player, endGuide() and fireOtherAction() are the engine's events.
package com.baidu.navisdk.adapter.impl;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BNRouteGuideManager {
    public interface OnNavigationListener {
        void onNaviGuideEnd();

        void notifyOtherAction(int actionType, int arg1, int arg2, Object obj);
    }

    /** A host-defined item drawn over the guidance map. */
    public static class CustomizedLayerItem {
        final double longitude;
        final double latitude;

        CustomizedLayerItem(double longitude, double latitude) {
            this.longitude = longitude;
            this.latitude = latitude;
        }
    }

    private static final BNRouteGuideManager instance = new BNRouteGuideManager();
    private OnNavigationListener listener;
    private TextView view;
    private boolean resumed;
    private int voiceMode;
    private boolean layerShown;
    private List<CustomizedLayerItem> layerItems = new ArrayList<>();

    public static BNRouteGuideManager getInstance() {
        return instance;
    }

    /** Converts host-side layer items (read through getLongitude/getLatitude) into the SDK's own. */
    public static List<CustomizedLayerItem> getListNodes(List items, Class itemClass) {
        List<CustomizedLayerItem> list = new ArrayList<>();
        if (items == null || itemClass == null) {
            return list;
        }
        for (Object o : items) {
            try {
                list.add(new CustomizedLayerItem((Double) itemClass.getMethod("getLongitude").invoke(o),
                        (Double) itemClass.getMethod("getLatitude").invoke(o)));
            } catch (Exception e) {
                // an item of another class is left out
            }
        }
        return list;
    }

    public View onCreate(Activity activity, OnNavigationListener listener) {
        this.listener = listener;
        view = new TextView(activity);
        view.setBackgroundColor(Color.rgb(0x20, 0x30, 0x40));
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        StringBuilder text = new StringBuilder("导航");
        for (BNRoutePlanNode node : BaiduNaviManager.getRoute()) {
            text.append(text.length() > 2 ? " → " : "：").append(node.getName());
        }
        view.setText(text);
        BNOuterTTSPlayerCallback tts = BaiduNaviManager.getInstance().getTTSPlayerCallback();
        if (tts != null) {
            tts.initTTSPlayer();
            tts.playTTSText("开始导航", 1);
        }
        return view;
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
        BNOuterTTSPlayerCallback tts = BaiduNaviManager.getInstance().getTTSPlayerCallback();
        if (view != null && tts != null) {
            tts.releaseTTSPlayer();
        }
        listener = null;
        view = null;
    }

    public boolean onBackPressed(Boolean showQuitDialog) {
        if (listener != null && !Boolean.TRUE.equals(showQuitDialog)) {
            endGuide();
            return true;
        }
        return false;
    }

    public void setVoiceModeInNavi(Integer mode) {
        voiceMode = mode == null ? 0 : mode;
    }

    public int getVoiceMode() {
        return voiceMode;
    }

    public void onConfigurationChanged(Configuration config) {
    }

    public void showCustomizedLayer(Boolean show) {
        layerShown = Boolean.TRUE.equals(show);
    }

    public void setCustomizedLayerItems(List<CustomizedLayerItem> items) {
        layerItems = items == null ? new ArrayList<CustomizedLayerItem>() : items;
    }

    public int getCustomizedLayerItemCount() {
        return layerShown ? layerItems.size() : 0;
    }

    public boolean resetEndNodeInNavi(BNRoutePlanNode node) {
        if (node == null || !node.hasCoordinates()) {
            return false;
        }
        BaiduNaviManager.setEndNode(node);
        return true;
    }

    public boolean isResumed() {
        return resumed;
    }

    /** The driver arrived (or left guidance): the listener hears onNaviGuideEnd. */
    public void endGuide() {
        if (listener != null) {
            listener.onNaviGuideEnd();
        }
    }

    /** Any other guidance event (e.g. a lane or camera notice). */
    public void fireOtherAction(int actionType, int arg1, int arg2, Object obj) {
        if (listener != null) {
            listener.notifyOtherAction(actionType, arg1, arg2, obj);
        }
    }
}
